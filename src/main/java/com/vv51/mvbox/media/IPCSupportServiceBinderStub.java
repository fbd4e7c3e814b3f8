/*
 * Carries IPCSupportServiceBinder calls between processes. A subclass supplies the two getters,
 * and onTransact answers incoming calls. asInterface gives callers either the local object or a
 * Proxy that sends the same codes. Each exchange carries an interface token in the request, and an
 * exception header plus one strong binder in the reply.
 */
package com.vv51.mvbox.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side binder of IPCSupportServiceBinder; getPlayerBinder is code 1 and
 * getEffecterBinder code 2.
 */
public abstract class IPCSupportServiceBinderStub extends Binder implements IPCSupportServiceBinder {
	static final String DESCRIPTOR = "com.vv51.mvbox.media.IPCSupportServiceBinder";

	public IPCSupportServiceBinderStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	public static IPCSupportServiceBinder asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		// In the same process the binder is this stub itself, so calls go straight to it without
		// parceling; anywhere else a Proxy wraps the remote binder.
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof IPCSupportServiceBinder) {
			return (IPCSupportServiceBinder) iin;
		}
		return new Proxy(obj);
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
			// enforceInterface throws SecurityException when the request's token is not
			// DESCRIPTOR, so mismatched callers are refused before the getter runs.
			data.enforceInterface(DESCRIPTOR);
			IBinder result = getPlayerBinder();
			reply.writeNoException();
			reply.writeStrongBinder(result);
			return true;
		}
		case 2: {
			data.enforceInterface(DESCRIPTOR);
			IBinder result = getEffecterBinder();
			reply.writeNoException();
			reply.writeStrongBinder(result);
			return true;
		}
		default:
			return super.onTransact(code, data, reply, flags);
		}
	}

	private static class Proxy implements IPCSupportServiceBinder {
		private final IBinder remote;

		Proxy(IBinder remote) {
			this.remote = remote;
		}

		@Override
		public IBinder asBinder() {
			return remote;
		}

		@Override
		public IBinder getPlayerBinder() throws RemoteException {
			return call(1);
		}

		@Override
		public IBinder getEffecterBinder() throws RemoteException {
			return call(2);
		}

		/**
		 * Flags 0 make this a blocking call that waits for the reply. readException rethrows a
		 * failure raised by the service, and the finally recycles both parcels on that path too. A
		 * null binder in the reply comes back as null.
		 */
		private IBinder call(int code) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				remote.transact(code, data, reply, 0);
				reply.readException();
				return reply.readStrongBinder();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}
	}
}
