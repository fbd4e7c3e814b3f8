/*
 * Receiving side of the effects interface: a subclass implements the twelve IUBEffecter methods,
 * and onTransact maps codes 1 to 12 onto them. Setters read one value and reply with only an
 * exception header. Getters reply with the header followed by the value. asInterface returns the
 * local stub in the same process and otherwise wraps the binder in UBEffecterProxy.
 */
package com.vv51.mvbox.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side binder of IUBEffecter: unpacks the transactions UBEffecterProxy writes and calls
 * the implementation.
 */
public abstract class UBEffecterStub extends Binder implements IUBEffecter {
	/**
	 * Every request must carry exactly this token or enforceInterface throws SecurityException. It
	 * is not the interface's class name, so it cannot be derived from that.
	 */
	static final String DESCRIPTOR = "com.vv51.mvbox.media.IpcUBEffecter";

	public UBEffecterStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	public static IUBEffecter asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof IUBEffecter) {
			return (IUBEffecter) iin;
		}
		return new UBEffecterProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case 1: {
			data.enforceInterface(DESCRIPTOR);
			// The gain travels as a float while every other value is an int. The sending side must
			// therefore use writeFloat for code 1 and readFloat for the reply to code 2.
			setGain(data.readFloat());
			reply.writeNoException();
			return true;
		}
		case 2: {
			data.enforceInterface(DESCRIPTOR);
			float result = getGain();
			reply.writeNoException();
			reply.writeFloat(result);
			return true;
		}
		case 3: {
			data.enforceInterface(DESCRIPTOR);
			setMode(data.readInt());
			reply.writeNoException();
			return true;
		}
		case 4: {
			data.enforceInterface(DESCRIPTOR);
			int result = getReverb();
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case 5: {
			data.enforceInterface(DESCRIPTOR);
			setReverb(data.readInt());
			reply.writeNoException();
			return true;
		}
		case 6: {
			data.enforceInterface(DESCRIPTOR);
			int result = getEqualizer();
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case 7: {
			data.enforceInterface(DESCRIPTOR);
			setEqualizer(data.readInt());
			reply.writeNoException();
			return true;
		}
		case 8: {
			data.enforceInterface(DESCRIPTOR);
			int result = getPitch();
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case 9: {
			data.enforceInterface(DESCRIPTOR);
			setPitch(data.readInt());
			reply.writeNoException();
			return true;
		}
		case 10: {
			data.enforceInterface(DESCRIPTOR);
			int result = getTempo();
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case 11: {
			data.enforceInterface(DESCRIPTOR);
			setTempo(data.readInt());
			reply.writeNoException();
			return true;
		}
		case 12: {
			data.enforceInterface(DESCRIPTOR);
			setEffect(data.readInt());
			reply.writeNoException();
			return true;
		}
		default:
			// Codes outside 1 to 12, other than the descriptor query, go to Binder.onTransact.
			return super.onTransact(code, data, reply, flags);
		}
	}
}
