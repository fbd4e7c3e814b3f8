/*
 * Receives the reply to a praise request for one work. It posts message 12 whatever the result,
 * then passes the work id, status and body to the activity's handlePraiseResponse.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class PraiseCallback extends AbstractResponseListener {
	
	final MyWorksInfoActivity activity;
	final String workId;
	
	PraiseCallback(MyWorksInfoActivity activity, String workId) {
		this.activity = activity;
		this.workId = workId;
	}

	@Override
	public void onReponse(NetStatus result, String url, String msg) {
		activity.log.info("praise onReponse:" + msg);
		activity.uiHandler.sendEmptyMessage(12);
		activity.handlePraiseResponse(workId, result, msg);
	}
}
