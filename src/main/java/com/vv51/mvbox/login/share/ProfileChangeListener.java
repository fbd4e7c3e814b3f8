/*
 * Passes the result of a profile edit on to the activity: the success flag travels as message 3 to
 * messageHandler, where RoomShareHandler finishes the activity.
 */
package com.vv51.mvbox.login.share;

import android.os.Message;

import com.vv51.mvbox.my.ResultCallback;

class ProfileChangeListener implements ResultCallback {
	
	final VVFriendRoomShareActivity activity;
	
	ProfileChangeListener(VVFriendRoomShareActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onResult(boolean success, String threadName) {
        Message msg = activity.messageHandler.obtainMessage(3);
        msg.obj = success;
        activity.messageHandler.sendMessage(msg);
    }
}
