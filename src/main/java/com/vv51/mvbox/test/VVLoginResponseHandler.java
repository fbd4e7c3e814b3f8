/*
 * Login response callback that logs the body and then posts a ShowBitmapTask to the activity's
 * handler. That task takes the body as an image path.
 */
package com.vv51.mvbox.test;

import com.vv51.mvbox.net.NetStatus;

class VVLoginResponseHandler extends AbstractCallbackAdapter {

	/*package*/ final TestVVLoginActivity owner;

	/*package*/ VVLoginResponseHandler(TestVVLoginActivity activity) {
		super(activity);
		owner = activity;
	}

	@Override
	public void onReponse(NetStatus netStatus, String url, String msg) {
		owner.logger.info("onResponse msg:" + msg);
		owner.handler.post(new ShowBitmapTask(this, msg));
	}

}
