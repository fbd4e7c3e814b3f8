/*
 * Receives the reply to a share-event report and ignores it, so reporting never affects the share
 * flow.
 */
package com.vv51.mvbox.login.share;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class ShareCallback extends AbstractResponseListener {
	final ShareBase share;

	ShareCallback(ShareBase share) {
		this.share = share;
	}

	@Override
	public void onReponse(NetStatus ns, String url, String result) {
	}
}
