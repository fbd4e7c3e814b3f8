/*
 * Worker step of a Weixin page share: downloads the Bundle's image key as a thumbnail off the UI
 * thread, then hands the bytes, which may be null, to WeixinWebSend on the UI thread.
 */
package com.vv51.mvbox.login.share;

import android.os.Bundle;

/**
 * Sending web media messages.
 */
class WeixinWebTask implements Runnable {
	final WeixinShare share;
	final Bundle bundle;

	WeixinWebTask(WeixinShare context, Bundle bundle) {
		this.share = context;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		final byte[] thumb = share.downloadThumb(bundle.getString("image"));
		share.activity.runOnUiThread(new WeixinWebSend(this, thumb));
	}
}
