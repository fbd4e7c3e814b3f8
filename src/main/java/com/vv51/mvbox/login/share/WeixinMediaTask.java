/*
 * Worker step of a Weixin song share: downloads the cover thumbnail off the UI thread, then posts
 * WeixinMediaSend to the UI thread with the bytes, which may be null.
 */
package com.vv51.mvbox.login.share;

import com.vv51.mvbox.module.SongBase;

/**
 * Support music or video sharing.
 */
class WeixinMediaTask implements Runnable {
	final WeixinShare share;
	final SongBase item;

	WeixinMediaTask(WeixinShare context, SongBase item) {
		this.share = context;
		this.item = item;
	}

	@Override
	public void run() {
		final byte[] thumb = share.downloadThumb(item.getOnlineSong().getPhoto1());
		share.activity.runOnUiThread(new WeixinMediaSend(this, thumb));
	}
}
