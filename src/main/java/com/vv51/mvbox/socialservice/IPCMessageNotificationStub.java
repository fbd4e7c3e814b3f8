/*
 * Dispatches incoming binder calls to the service implementation, with each transaction code
 * selecting one IPCMessageNotification method. onTransact verifies the descriptor, reads the
 * arguments and calls the abstract method. It then writes an empty exception header, followed by
 * any return value.
 */
package com.vv51.mvbox.socialservice;

public abstract class IPCMessageNotificationStub extends android.os.Binder
		implements com.vv51.mvbox.socialservice.IPCMessageNotification {
	
	private static final java.lang.String DESCRIPTOR = "com.vv51.mvbox.socialservice.IPCMessageNotification";

	public IPCMessageNotificationStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * A same-process binder is returned as the local object. A remote one is wrapped in a proxy,
	 * and null gives null.
	 */
	public static com.vv51.mvbox.socialservice.IPCMessageNotification asInterface(
			android.os.IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof com.vv51.mvbox.socialservice.IPCMessageNotification))) {
			return ((com.vv51.mvbox.socialservice.IPCMessageNotification) iin);
		}
		return new IPCMessageNotificationProxy(obj);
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
		// Case order does not matter, but each code number must match what the sending side
		// writes. Code 6 converts the binder with the callback stub's asInterface, so a
		// same-process callback is called directly and a remote one through a proxy.
		case 6: {
			data.enforceInterface(descriptor);
			com.vv51.mvbox.socialservice.IPCMessageNotificationCallback _arg0;
			_arg0 = com.vv51.mvbox.socialservice.IPCMessageNotificationCallbackStub
					.asInterface(data.readStrongBinder());
			this.registerCallback(_arg0);
			reply.writeNoException();
			return true;
		}
		case 1: {
			data.enforceInterface(descriptor);
			this.refresh();
			reply.writeNoException();
			return true;
		}
		case 2: {
			data.enforceInterface(descriptor);
			com.vv51.mvbox.socialservice.IPCUserMessageInfo _arg0;
			// A leading int of 0 marks a null argument. Any other value means the object's fields
			// follow, and its CREATOR reads them.
			if ((0 != data.readInt())) {
				_arg0 = com.vv51.mvbox.socialservice.IPCUserMessageInfo.CREATOR.createFromParcel(data);
			} else {
				_arg0 = null;
			}
			this.sendMessage(_arg0);
			reply.writeNoException();
			return true;
		}
		case 4: {
			data.enforceInterface(descriptor);
			com.vv51.mvbox.socialservice.IPCUserMessageStateInfo _arg0;
			if ((0 != data.readInt())) {
				_arg0 = com.vv51.mvbox.socialservice.IPCUserMessageStateInfo.CREATOR.createFromParcel(data);
			} else {
				_arg0 = null;
			}
			this.updateMessageState(_arg0);
			reply.writeNoException();
			return true;
		}
		case 3: {
			data.enforceInterface(descriptor);
			this.start();
			reply.writeNoException();
			return true;
		}
		case 5: {
			data.enforceInterface(descriptor);
			this.stop();
			reply.writeNoException();
			return true;
		}
		case 7: {
			data.enforceInterface(descriptor);
			java.lang.String _arg0;
			_arg0 = data.readString();
			java.lang.String _result = this.getUserInfo(_arg0);
			// The exception header goes before the result because the reading side reads them in
			// that order.
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}
		case 8: {
			data.enforceInterface(descriptor);
			java.lang.String _result = this.getSessionId();
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}
		case 9: {
			data.enforceInterface(descriptor);
			int _result = this.getStatus();
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case 10: {
			data.enforceInterface(descriptor);
			this.reset();
			reply.writeNoException();
			return true;
		}
		default: {
			return super.onTransact(code, data, reply, flags);
		}
		}
	}
}
