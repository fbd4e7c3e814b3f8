/*
 * Passes each network response from AbstractResponseListener on to a LoginResponseListener
 * unchanged.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class ResponseForwarder extends AbstractResponseListener {

	final LoginResponseListener listener;
	final LoginRequester owner;

	ResponseForwarder(LoginRequester loginRequester, LoginResponseListener listener) {
		owner = loginRequester;
		this.listener = listener;
	}

	@Override
	public void onReponse(NetStatus net, String path, String result) {
		// With a null listener the response is dropped.
		if (listener != null) {
			listener.onResult(net, path, result);
		}
	}
}
