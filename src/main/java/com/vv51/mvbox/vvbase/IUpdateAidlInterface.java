/*
 * Defines a binder interface for starting a download and polling its progress across processes.
 * The service side extends Stub and implements both methods, and onTransact unpacks each incoming
 * call by transaction code and writes the result back. Clients get an instance through
 * asInterface, which returns the service object itself when it lives in the same process and
 * otherwise wraps the binder in Proxy. Proxy and onTransact must write and read parcel fields in
 * the same order and under the same codes, or calls will decode the wrong values.
 */
package com.vv51.mvbox.vvbase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUpdateAidlInterface extends IInterface{
	public int getDownloadProgress() throws RemoteException;
	public void startDownload(int updateType, String sSoftType) throws RemoteException;

	public static abstract class Stub extends Binder implements IUpdateAidlInterface
	{
	    private static final String DESCRIPTOR = "com.vv51.mvbox.vvbase.IUpdateAidlInterface";
	    /**
	     * Transaction codes shared by Proxy and onTransact. Both sides must agree on them, so
	     * renumbering them breaks callers built against the old values.
	     */
	    static final int TRANSACTION_startDownload = IBinder.FIRST_CALL_TRANSACTION;
	    static final int TRANSACTION_getDownloadProgress = IBinder.FIRST_CALL_TRANSACTION + 1;
	    
	    public Stub()
	    {
	        this.attachInterface(this, DESCRIPTOR);
	    }

	    /**
	     * Cast an IBinder object into an IUpdateAidlInterface interface, generating a proxy if
	     * needed.
	     */
	    public static IUpdateAidlInterface asInterface(IBinder binder)
	    {
	        IUpdateAidlInterface retval = null;
	        if (binder == null)
	        {
	            return retval;
	        }
	        // A non-null local interface means the binder belongs to this process, so the object
	        // is returned directly and calls skip parceling.
	        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
	        if (iin != null && iin instanceof IUpdateAidlInterface)
	        {
	            retval = (IUpdateAidlInterface) iin;
	        }
	        else
	        {
	            // binder对象的descriptor没有定义或者，定义但是不是我们想要的对象
	            retval = new Proxy(binder);
	        }
	        return retval;
	    }
	    
	    @Override  
	    public IBinder asBinder() 
	    {  
	        return this;  
	    }  

	    @Override
	    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	    {
	        boolean retval = true;
	        switch (code)
	        {
	            case TRANSACTION_startDownload: 
	            {
	                // Rejects the call with a SecurityException if the caller's interface token is
	                // not this descriptor. The int is read before the string because Proxy writes
	                // them in that order.
	                data.enforceInterface(DESCRIPTOR);
	                int _arg0 = data.readInt();
	                String _arg1 = data.readString();
	                startDownload(_arg0, _arg1);
	                reply.writeNoException();
	                break;
	            }
	            case TRANSACTION_getDownloadProgress: 
	            {
	                data.enforceInterface(DESCRIPTOR);
	                int _result = getDownloadProgress();
	                // The no-exception marker must come before the result, since Proxy calls
	                // readException before readInt.
	                reply.writeNoException();
	                reply.writeInt(_result);
	                break;
	            }
	            case INTERFACE_TRANSACTION:
	            {
	                reply.writeString(DESCRIPTOR);
	                break;
	            }
	            default: 
	            {
	            	// Unknown codes fall through to Binder, which handles its own system
	            	// transactions and returns false for the rest.
	            	retval = super.onTransact(code, data, reply, flags);
	            }
	        }
	        return retval;
	    }

		static class Proxy implements IUpdateAidlInterface
		{
			private IBinder mRemote;

			Proxy(IBinder remote)
			{
				mRemote = remote;
			}

			@Override
			public IBinder asBinder()
			{
				return mRemote;
			}

			public String getInterfaceDescriptor()
			{
				return Stub.DESCRIPTOR;
			}

			@Override
			public void startDownload(int updateType, String sSoftType) throws RemoteException 
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(Stub.DESCRIPTOR);
					_data.writeInt(updateType);
					_data.writeString(sSoftType);
					mRemote.transact(Stub.TRANSACTION_startDownload, _data, _reply, 0);
					// Rethrows on this thread any exception the remote side reported in the reply.
					_reply.readException();
				}
				finally
				{
					// Recycling in finally returns both parcels to the pool even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public int getDownloadProgress() throws RemoteException 
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(Stub.DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getDownloadProgress, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

		}
	}
}
