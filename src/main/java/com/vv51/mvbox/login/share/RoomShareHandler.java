/*
 * Runs the self-introduction screen's actions on the handler's thread: message 1 saves, 2 closes,
 * and 3 finishes once a profile edit has replied.
 */
package com.vv51.mvbox.login.share;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class RoomShareHandler extends Handler {
	
	final VVFriendRoomShareActivity activity;
	
	RoomShareHandler(VVFriendRoomShareActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!activity.networkMonitor.isConnected()) {
                    ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                    return;
                }
                // Newlines are stripped before the empty check, so input made only of line breaks
                // counts as empty.
                if (StringUtils2.isEmpty(activity.selfIntroInput.getText().toString().replace("\n", ""))) {
                    ToastUtils.showToast(activity, activity.getString(R.string.plz_input_content), Toast.LENGTH_SHORT);
                    return;
                }
                activity.hideKeyboard(activity.closeButton);
                // Only changed text is sent to the server; the edit's result comes back as message
                // 3 from ProfileChangeListener.
                if (!activity.selfIntroInput.getText().toString().equals(activity.selfIntro)) {
                	activity.showLoading(true, activity.introLayout);
                	activity.profileManager.editUserInfo(activity.vvNumber, "description", activity.selfIntroInput.getText().toString());
                } else {
                	// Unchanged text finishes at once with result 1300 and the original text.
                	Intent intent = new Intent();
                    intent.putExtra("selfintro", activity.selfIntro);
                	activity.setResult(1300, intent);
                	activity.finish();
                }
                break;
            case 2:
            	activity.hideKeyboard(activity.closeButton);
            	activity.finish();
                break;
            case 3:
            	activity.showLoading(true, activity.introLayout);
            	Intent intent = new Intent();
            	// On failure the old text is returned under the "nickname" key; on success the
            	// intent carries no extras.
            	if (!(Boolean)msg.obj) {
            		intent.putExtra("nickname", activity.selfIntro);
            	}
            	activity.setResult(1300, intent);
            	activity.finish();
        }
        
    }
}
