/*
 * Sends the social service's ten operations to a remote object over Binder. Every method follows
 * the same steps: obtain a request parcel and a reply parcel, write the interface token and the
 * arguments, call transact, rethrow any remote exception, read any result, and recycle both
 * parcels in finally. The transaction codes do not follow the declaration order: refresh 1,
 * sendMessage 2, start 3, updateMessageState 4, stop 5, registerCallback 6, getUserInfo 7,
 * getSessionId 8, getStatus 9, reset 10. A code or a write order that differs from the receiving
 * side sends the call to the wrong operation or misreads its arguments.
 */
package com.vv51.mvbox.socialservice;

/**
 * Client-side proxy of the social service: marshals each call into a transaction with the codes
 * that IPCMessageNotificationStub.onTransact reads.
 */
class IPCMessageNotificationProxy implements com.vv51.mvbox.socialservice.IPCMessageNotification {
	/**
	 * The binder of the service; every call goes through it.
	 */
	private android.os.IBinder mRemote;

	IPCMessageNotificationProxy(android.os.IBinder remote) {
		mRemote = remote;
	}

	@Override
	public android.os.IBinder asBinder() {
		return mRemote;
	}

	public java.lang.String getInterfaceDescriptor() {
		// Written first in every request; it must equal the descriptor that the receiving side
		// expects, or that side rejects the call.
		return "com.vv51.mvbox.socialservice.IPCMessageNotification";
	}

	@Override
	public void registerCallback(com.vv51.mvbox.socialservice.IPCMessageNotificationCallback cb) throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			// A null callback is sent as a null binder. Otherwise the callback's binder is sent,
			// so the other process gets a handle it can use to call back into this process.
			_data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
			// Code 6 is the highest code used by a method that returns nothing.
			mRemote.transact(6, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void refresh() throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			mRemote.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void sendMessage(com.vv51.mvbox.socialservice.IPCUserMessageInfo messageInfo) throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			// A presence flag comes before the object: 1 followed by its sixteen fields, or a lone
			// 0 for null. The reader must check the flag before it builds an instance.
			if ((messageInfo != null)) {
				_data.writeInt(1);
				// The flags argument is 0, and IPCUserMessageInfo.writeToParcel ignores it in any
				// case.
				messageInfo.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			mRemote.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void updateMessageState(com.vv51.mvbox.socialservice.IPCUserMessageStateInfo stateInfo) throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			// The state object uses the same 1 or 0 presence flag as sendMessage.
			if ((stateInfo != null)) {
				_data.writeInt(1);
				stateInfo.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			mRemote.transact(4, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public java.lang.String getUserInfo(java.lang.String userId) throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		java.lang.String _result;
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			// writeString accepts null, so a null userId arrives as null rather than as an empty
			// string.
			_data.writeString(userId);
			mRemote.transact(7, _data, _reply, 0);
			// The exception is checked before the result is read, so a remote failure throws here
			// and no stale string is returned.
			_reply.readException();
			// The result is assigned inside try and returned only after the parcels have been
			// recycled.
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public java.lang.String getSessionId() throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		java.lang.String _result;
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			mRemote.transact(8, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int getStatus() throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			mRemote.transact(9, _data, _reply, 0);
			_reply.readException();
			// The status comes back as a single int read from the reply after the exception check.
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void start() throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			mRemote.transact(3, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void stop() throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			mRemote.transact(5, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void reset() throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(getInterfaceDescriptor());
			// Code 10 is the highest code this proxy uses; reset sends only the interface token.
			mRemote.transact(10, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
