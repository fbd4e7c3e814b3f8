/*
 * Receives callback transactions on the client side of the binder. onTransact checks the interface
 * descriptor, reads the arguments in the order they were written and calls the matching abstract
 * method. asInterface turns a binder into a callback object.
 */
package com.vv51.mvbox.socialservice;

public abstract class IPCMessageNotificationCallbackStub extends android.os.Binder
		implements com.vv51.mvbox.socialservice.IPCMessageNotificationCallback {

	private static final java.lang.String DESCRIPTOR = "com.vv51.mvbox.socialservice.IPCMessageNotificationCallback";

	public IPCMessageNotificationCallbackStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Returns the local object when the binder lives in this process, so calls skip parceling. Any
	 * other binder is wrapped in a proxy, and null gives null.
	 */
	public static com.vv51.mvbox.socialservice.IPCMessageNotificationCallback asInterface(
			android.os.IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof com.vv51.mvbox.socialservice.IPCMessageNotificationCallback))) {
			return ((com.vv51.mvbox.socialservice.IPCMessageNotificationCallback) iin);
		}
		return new IPCMessageNotificationCallbackProxy(obj);
	}

	@Override
	public android.os.IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, android.os.Parcel data,
			android.os.Parcel reply, int flags) throws android.os.RemoteException {
		java.lang.String descriptor = DESCRIPTOR;
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(descriptor);
			return true;
		}
		// Code 1 is onNotify: an int event and then two strings. The sending side must use the
		// same code and write the values in this order, or the fields shift.
		case 1: {
			data.enforceInterface(descriptor);
			int _arg0;
			_arg0 = data.readInt();
			java.lang.String _arg1;
			_arg1 = data.readString();
			java.lang.String _arg2;
			_arg2 = data.readString();
			this.onNotify(_arg0, _arg1, _arg2);
			reply.writeNoException();
			return true;
		}
		case 2: {
			data.enforceInterface(descriptor);
			int _arg0;
			_arg0 = data.readInt();
			java.lang.String _arg1;
			_arg1 = data.readString();
			java.lang.String _arg2;
			_arg2 = data.readString();
			this.onNotifyUpdate(_arg0, _arg1, _arg2);
			reply.writeNoException();
			return true;
		}
		case 3: {
			data.enforceInterface(descriptor);
			int _arg0;
			_arg0 = data.readInt();
			this.onStatus(_arg0);
			reply.writeNoException();
			return true;
		}
		case 4: {
			data.enforceInterface(descriptor);
			this.onComplete();
			reply.writeNoException();
			return true;
		}
		// Unknown codes go to Binder's own onTransact, which handles its standard transactions.
		default: {
			return super.onTransact(code, data, reply, flags);
		}
		}
	}
}
