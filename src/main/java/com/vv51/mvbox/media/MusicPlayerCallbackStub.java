/*
 * Receives callback transactions on the binder that the player service calls into, and turns them
 * into the abstract callback methods a client subclass implements. The constructor attaches this
 * object under the interface descriptor. asInterface uses that descriptor to return the object
 * directly when it is in the same process, and wraps any other binder in a
 * MusicPlayerCallbackProxy. onTransact checks the token, reads the arguments in the order the
 * proxy wrote them, calls the method, and writes the no-exception header plus any boolean result.
 */
package com.vv51.mvbox.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 客户端实现该类中的callback方法 当播放器服务进行回调时可以收到相关状态
 */
public abstract class MusicPlayerCallbackStub extends Binder implements MusicPlayerCallback
{

    public MusicPlayerCallbackStub() {
    	// Attaching under the descriptor is what lets queryLocalInterface find this object in its
    	// own process.
    	this.attachInterface(this, "com.vv51.mvbox.media.MusicPlayerCallback");
    }

    public static MusicPlayerCallback asInterface(IBinder obj) {
    	if(obj == null) {
    		return null;
    	}
        IInterface iin = obj.queryLocalInterface("com.vv51.mvbox.media.MusicPlayerCallback");
        // A non-null result only comes from a local Binder that attached this descriptor. Every
        // other binder gets a proxy, so in-process callers skip parcel marshalling.
        if(iin != null && iin instanceof MusicPlayerCallback) {
            return ((MusicPlayerCallback)iin);
        }
        return new MusicPlayerCallbackProxy(obj);
    }

    @Override 
    public IBinder asBinder() {
    	return this;
    }

    @Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = "com.vv51.mvbox.media.MusicPlayerCallback";
        switch (code) {
            // This is the standard descriptor query. It carries no token, so no enforceInterface
            // check is done.
            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }
            case 1: {
                // enforceInterface rejects a parcel whose token differs from the descriptor the
                // proxy writes.
                data.enforceInterface( descriptor );
                onStart();
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface( descriptor );
                onPause();
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface( descriptor );
                onComplete();
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface( descriptor );
                this.onProgress( data.readInt() );
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface( descriptor );
                // Java evaluates arguments left to right, so the first readInt is the event and
                // the second is the extra. This matches the proxy's write order.
                boolean _result = onEvent( data.readInt() , data.readInt() );
                reply.writeNoException();
                // The result is written after the no-exception header because the proxy calls
                // readException before readInt.
                reply.writeInt(_result ? 1: 0);
                return true;
            }
            case 7: {
                data.enforceInterface( descriptor );
                this.onBuffer( data.readInt() , data.readInt() );
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface( descriptor );
                boolean _result = onInfo( data.readInt() , data.readInt() );
                reply.writeNoException();
                reply.writeInt(_result ? 1: 0);
                return true;
            }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

 
}
