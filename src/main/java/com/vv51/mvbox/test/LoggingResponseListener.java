/*
 * Response listener for a RequestBatchTester. Each onReponse logs the status at debug level and
 * sends one empty message, with what 0, to the tester's handler.
 */
package com.vv51.mvbox.test;

import com.vv51.mvbox.net.NetStatus;

class LoggingResponseListener extends com.vv51.mvbox.net.AbstractResponseListener {

	/*package*/ final RequestBatchTester owner;

	/*package*/ LoggingResponseListener(RequestBatchTester tester) {
		super();
		owner = tester;
	}

	@Override
	public void onReponse(NetStatus netStatus, String url, String msg) {
		owner.logger.debug("onReponse " + netStatus);
		owner.handler.sendEmptyMessage(0);
	}

}
