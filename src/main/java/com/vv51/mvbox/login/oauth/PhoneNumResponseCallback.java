/*
 * Network listener for the phone-code request: it logs the raw reply, lets
 * DeviceUtils.checkResponse decide whether it is usable, and only then hands the text to the
 * fragment on the UI thread through ResponseRunnable; a rejected reply goes no further.
 */
package com.vv51.mvbox.login.oauth;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class PhoneNumResponseCallback extends AbstractResponseListener {
	final PhoneNumInputFragment host;

	PhoneNumResponseCallback(PhoneNumInputFragment instance) {
		host = instance;
	}

	@Override
	public void onReponse(NetStatus status, String url, String msg) {
		host.log.info("msg:" + msg);
		if (DeviceUtils.checkResponse(host.getActivity(), status, url,
				msg)) {
			host.activity.runOnUiThread(new ResponseRunnable(this, msg));
		}
	}
	
}
