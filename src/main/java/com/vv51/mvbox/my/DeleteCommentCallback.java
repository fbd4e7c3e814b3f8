/*
 * Turns the reply to a comment delete request into message 19 on the activity's UI handler,
 * carrying a success or failure string, so the outcome is handled on the handler's thread.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

import net.m618070.k70e43.R;

class DeleteCommentCallback extends AbstractResponseListener {

	final MyWorksInfoActivity activity;
	
	DeleteCommentCallback(MyWorksInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReponse(NetStatus result, String url, String msg) {
		Message res_msg = activity.uiHandler.obtainMessage();
		res_msg.what = 19;
		// Only eSuccessful counts as success; every other status gets the failure text.
		if (NetStatus.eSuccessful == result) {
			res_msg.obj = activity.getString(R.string.delete_work_comment_success);
		} else {
			res_msg.obj = activity.getString(R.string.delete_work_comment_failed);
		}
		activity.uiHandler.sendMessage(res_msg);
	}

}
