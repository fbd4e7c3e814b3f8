/*
 * Sends the four callback events to a remote object over Binder. Each method obtains a request
 * parcel and a reply parcel, writes the interface token and then the arguments, and calls transact
 * with that method's code: onNotify 1, onNotifyUpdate 2, onStatus 3, onComplete 4. The caller then
 * rethrows any exception the remote side wrote into the reply. Both parcels are recycled in
 * finally. The order of the writes is the contract with the receiving side, so changing it breaks
 * decoding.
 */
package com.vv51.mvbox.socialservice;

/**
 * Service-side proxy of a client callback: marshals each event into a transaction with the codes
 * that IPCMessageNotificationCallbackStub.onTransact reads.
 */
class IPCMessageNotificationCallbackProxy implements com.vv51.mvbox.socialservice.IPCMessageNotificationCallback {
	/**
	 * The remote end of the callback. asBinder returns it, so this proxy can itself be passed on
	 * as a binder.
	 */
	private android.os.IBinder mRemote;

	IPCMessageNotificationCallbackProxy(android.os.IBinder remote) {
		mRemote = remote;
	}

	@Override
	public android.os.IBinder asBinder() {
		return mRemote;
	}

	public java.lang.String getInterfaceDescriptor() {
		// Written first in every request; it must equal the descriptor that the receiving side
		// expects, or that side rejects the call.
		return "com.vv51.mvbox.socialservice.IPCMessageNotificationCallback";
	}

	@Override
	public void onNotify(int event, java.lang.String title, java.lang.String message) throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			_data.writeInt(event);
			_data.writeString(title);
			_data.writeString(message);
			// Flags 0 make this a two-way call: the calling thread blocks until the client has
			// handled the event and replied.
			mRemote.transact(1, _data, _reply, 0);
			// Rethrows an exception recorded by the remote side. Without this step, a failure in
			// the client would pass silently.
			_reply.readException();
		} finally {
			// Recycling inside finally returns both parcels to the pool even when transact throws
			// RemoteException.
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onNotifyUpdate(int event, java.lang.String title, java.lang.String message) throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			_data.writeInt(event);
			_data.writeString(title);
			_data.writeString(message);
			mRemote.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onStatus(int status) throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			_data.writeInt(status);
			mRemote.transact(3, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onComplete() throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			mRemote.transact(4, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
