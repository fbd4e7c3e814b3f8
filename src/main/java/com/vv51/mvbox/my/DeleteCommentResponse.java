/*
 * Reports the result of a delete-comment request to the activity's UI handler. On success it first
 * queues message 30 with the list position, then message 20 with a success text. On failure it
 * sends only message 20 with a failure text.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

import net.m618070.k70e43.R;

/**
 * 删除评论请求的回调
 */
class DeleteCommentResponse extends AbstractResponseListener
{
	final MySharesInfoActivity activity;
	final int position;
	
	DeleteCommentResponse(MySharesInfoActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onReponse(NetStatus status, String url, String response)
	{
		Message msg = activity.uiHandler.obtainMessage();
		// Message 20 carries the toast text in obj. On success it is sent after message 30, so the
		// removal is queued ahead of the notice.
		msg.what = 20;
		if (NetStatus.eSuccessful == status) {
			msg.obj = activity.getString(R.string.delete_share_comment_success);
			// Message 30 takes the deleted comment off the list.
			activity.uiHandler.obtainMessage(30, position).sendToTarget();
		} else {
			msg.obj = activity.getString(R.string.delete_share_comment_failed);
		}
		activity.uiHandler.sendMessage(msg);
	}
}
