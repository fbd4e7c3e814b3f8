/*
 * Turns clicks on the save and return buttons into messages 1 and 2 on the activity's
 * messageHandler, leaving the work to RoomShareHandler; other views send nothing.
 */
package com.vv51.mvbox.login.share;

import android.view.View;

import net.m618070.k70e43.R;

class ShareClickListener implements View.OnClickListener {
	
	final VVFriendRoomShareActivity activity;
	
	ShareClickListener(VVFriendRoomShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.btn_my_save:
        	activity.messageHandler.sendEmptyMessage(1);
            break;
        case R.id.login_return:
        	activity.messageHandler.sendEmptyMessage(2);
            break;
		}
	}
	
}
