/*
 * Declares the binder interface a client uses to drive the social message service: register a
 * callback, start, stop, reset or refresh it, push messages and state, and query user info,
 * session id and status.
 */
package com.vv51.mvbox.socialservice;

import android.os.RemoteException;

public interface IPCMessageNotification extends android.os.IInterface {
	
	void registerCallback(IPCMessageNotificationCallback cb) throws RemoteException;
	
	void refresh() throws RemoteException;
	
	void sendMessage(IPCUserMessageInfo messageInfo) throws RemoteException;
	
	void updateMessageState(IPCUserMessageStateInfo stateInfo) throws RemoteException;
	
	String getUserInfo(String userId) throws RemoteException;
	
	String getSessionId() throws RemoteException;
	
	int getStatus() throws RemoteException;
	
	void start() throws RemoteException;
	
	void stop() throws RemoteException;
	
	void reset() throws RemoteException;
}
