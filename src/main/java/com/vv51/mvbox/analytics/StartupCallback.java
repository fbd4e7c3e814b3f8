/*
 * Response listener for the startup statistics requests; it keeps its manager, and its onReponse
 * does nothing with the result.
 */
package com.vv51.mvbox.analytics;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class StartupCallback extends AbstractResponseListener {
	final StartupManager owner;

	StartupCallback(StartupManager startupManager) {
		this.owner = startupManager;
	}

	@Override
	public void onReponse(NetStatus status, String url, String resp) {
	}
}
