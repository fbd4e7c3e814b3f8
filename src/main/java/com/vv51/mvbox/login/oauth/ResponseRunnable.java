/*
 * Posted through runOnUiThread, it passes a phone-code reply to handleVerifyResponse of the
 * fragment reached through the callback.
 */
package com.vv51.mvbox.login.oauth;

class ResponseRunnable implements Runnable {
	final PhoneNumResponseCallback host;
	final String response;

	ResponseRunnable(PhoneNumResponseCallback instance, String msg) {
		host = instance;
		response = msg;
	}

	@Override
	public void run() {
		host.host.handleVerifyResponse(response);
	}
}
