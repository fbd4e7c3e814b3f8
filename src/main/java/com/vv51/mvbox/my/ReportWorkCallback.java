/*
 * Reports the outcome of a work report by posting message 17 to the activity's UI handler with a
 * success or failure string; it reaches the activity through the WorkReportListener that created
 * it.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

import net.m618070.k70e43.R;

class ReportWorkCallback extends AbstractResponseListener {

	final WorkReportListener parent;
	
	ReportWorkCallback(WorkReportListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onReponse(NetStatus result, String url, String msg) {
		parent.activity.log.info("report work response");
		Message res_msg = parent.activity.uiHandler.obtainMessage();
		res_msg.what = 17;

		// Only eSuccessful counts as success; network failure, timeout and any other status all
		// get the same failure text.
		if (result == NetStatus.eSuccessful) {
			parent.activity.log.info("report work success");
			res_msg.obj = parent.activity.getString(R.string.report_work_success);
		} else {
			parent.activity.log.info("report work failed");
			res_msg.obj = parent.activity.getString(R.string.report_work_failed);
		}
		parent.activity.uiHandler.sendMessage(res_msg);
	}
}
