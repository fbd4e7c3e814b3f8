/*
 * Server side of INotificationManager: a Binder whose onTransact unpacks each incoming Parcel and
 * calls the matching abstract method that a subclass supplies. The descriptor and transaction
 * codes are shared with NotificationManagerProxy. asInterface chooses between the local object and
 * a new proxy, so callers in the same process skip parceling.
 */
package com.vv51.mvbox.notification;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.vv51.mvbox.notification.module.IPCNotificationInfomation;

public abstract class NotificationManagerStub extends Binder implements INotificationManager {

	/**
	 * Must match on both ends: the proxy writes it as the interface token, and onTransact checks
	 * it with enforceInterface.
	 */
	static final String DESCRIPTOR = "com.vv51.mvbox.notification.IPCNotificationManager";
	static final int TRANSACTION_startNotification = 1;
	static final int TRANSACTION_cancelPlayerNotification = 2;
	static final int TRANSACTION_cancelAllNotifications = 3;
	static final int TRANSACTION_updateNotification = 4;

	public NotificationManagerStub() {
		// Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
		// return it directly within the same process.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into an INotificationManager interface, generating
	 * a proxy if needed.
	 */
	public static INotificationManager asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof INotificationManager) {
			return (INotificationManager) iin;
		}
		return new NotificationManagerProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_startNotification: {
			data.enforceInterface(DESCRIPTOR);
			IPCNotificationInfomation information = null;
            // Reads the presence flag written by the proxy; 0 leaves information null, and it is
            // passed on as null.
            if ((0 != data.readInt())) {
            	information = IPCNotificationInfomation.CREATOR.createFromParcel(data);
            }
			this.startNotification(information);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_cancelPlayerNotification: {
			data.enforceInterface(DESCRIPTOR);
			this.cancelPlayerNotification();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_cancelAllNotifications: {
			data.enforceInterface(DESCRIPTOR);
			this.cancelAllNotifications();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_updateNotification: {
			data.enforceInterface(DESCRIPTOR);
			IPCNotificationInfomation information = null;
            if ((0 != data.readInt())) {
            	information = IPCNotificationInfomation.CREATOR.createFromParcel(data);
            }
			updateNotification(information);
			reply.writeNoException();
			return true;
		}
		default:
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
	}
}
