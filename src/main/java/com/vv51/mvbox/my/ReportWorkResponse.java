/*
 * Turns a report-work reply into message 18 on the activity's UI handler, with a success or
 * failure text in obj. It reaches the activity through the ShareActionCallback that sent the
 * request.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

import net.m618070.k70e43.R;

/**
 * 举报作品请求的回调
 */
class ReportWorkResponse extends AbstractResponseListener
{
	final ShareActionCallback		owner;

	ReportWorkResponse(ShareActionCallback owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onReponse(NetStatus status, String url, String response)
	{
		owner.activity.logger.info("report work response");
		Message msg = owner.activity.uiHandler.obtainMessage();
		// Only eSuccessful counts as success; every other status, timeout included, gets the
		// failure text.
		msg.what = 18;
		if (status == NetStatus.eSuccessful) {
			owner.activity.logger.info("report work success");
			msg.obj = owner.activity.getString(R.string.report_work_success);
		} else {
			owner.activity.logger.info("report work failed");
			msg.obj = owner.activity.getString(R.string.report_work_failed);
		}
		owner.activity.uiHandler.sendMessage(msg);
	}
}
