/*
 * Binder interface for driving notifications across processes: start or update from an
 * IPCNotificationInfomation, cancel the player notification, or cancel all, each able to throw
 * RemoteException.
 */
package com.vv51.mvbox.notification;

import android.os.IInterface;
import android.os.RemoteException;

import com.vv51.mvbox.notification.module.IPCNotificationInfomation;

public interface INotificationManager extends IInterface {
	
	/* 
	 * 启动通知
	 */
	void startNotification(IPCNotificationInfomation information) throws android.os.RemoteException;
	
	/*
	 * 取消播放器通知. 
	 */
	void cancelPlayerNotification() throws android.os.RemoteException;
	
	/*
	 * 取消所有通知
	 */
	void cancelAllNotifications() throws RemoteException;
	
	void updateNotification(IPCNotificationInfomation information) throws android.os.RemoteException;
}
