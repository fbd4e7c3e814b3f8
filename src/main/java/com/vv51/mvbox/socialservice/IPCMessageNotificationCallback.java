/*
 * Declares the binder callback through which the service reports notifications, updates to them,
 * status changes and completion back to a registered client.
 */
package com.vv51.mvbox.socialservice;

public interface IPCMessageNotificationCallback extends android.os.IInterface {
	void onNotify(int event, java.lang.String title, java.lang.String message) throws android.os.RemoteException;
	void onNotifyUpdate(int event, java.lang.String title, java.lang.String message) throws android.os.RemoteException;
	void onStatus(int status) throws android.os.RemoteException;
	void onComplete() throws android.os.RemoteException;
}
