/*
 * Client side of INotificationManager over a Binder. Each method writes the interface token and
 * its arguments into a pooled Parcel and calls transact with the matching code from
 * NotificationManagerStub. reply.readException then rethrows any exception the remote side
 * reported. Both parcels are recycled in finally, so they return to the pool even when transact or
 * readException throws.
 */
package com.vv51.mvbox.notification;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.vv51.mvbox.notification.module.IPCNotificationInfomation;

class NotificationManagerProxy implements INotificationManager {
	
	private IBinder remote = null;
	
	NotificationManagerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void startNotification(IPCNotificationInfomation information) throws RemoteException {
		
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
			// A leading 1 or 0 says whether an IPCNotificationInfomation follows;
			// NotificationManagerStub.onTransact reads this int first, so both sides must keep the
			// same order.
			if (information != null) {
				data.writeInt(1);
				information.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			// Flags 0 makes this a blocking call that waits for the reply.
			remote.transact(NotificationManagerStub.TRANSACTION_startNotification, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void cancelPlayerNotification() throws RemoteException {
		
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
			remote.transact(NotificationManagerStub.TRANSACTION_cancelPlayerNotification, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void cancelAllNotifications() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
			remote.transact(NotificationManagerStub.TRANSACTION_cancelAllNotifications, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void updateNotification(IPCNotificationInfomation information) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
			if (information != null) {
				data.writeInt(1);
				information.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(NotificationManagerStub.TRANSACTION_updateNotification, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
		
	}
}
