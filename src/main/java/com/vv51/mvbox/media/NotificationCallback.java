/*
 * Runs queued startNotification requests on the bridge's Handler thread, one message per request.
 */
package com.vv51.mvbox.media;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.notification.NotificationCenter;
import com.vv51.mvbox.notification.module.IPCNotificationInfomation;

/**
 * Dispatches queued notification info to the builder registered for its type.
 */
class NotificationCallback implements Handler.Callback {

    final NotificationBridge bridge;

    NotificationCallback(NotificationBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean handleMessage(Message msg) {
    	IPCNotificationInfomation info = (IPCNotificationInfomation) msg.obj;
    	try {
    		// Any exception from the builder lookup or the update is printed and swallowed.
    		NotificationCenter.getInstance().getBuilder(info.getType()).update(info);    		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
		// Returning true marks the message as handled, so the Handler's own handleMessage is not
		// called.
		return true;
    }

}
