/*
 * Handles message 0 by passing the fragment's current songs to the adapter's setSingers and
 * redrawing the list. Other message codes are ignored.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Handler;
import android.os.Message;

class SingerHandler extends Handler {
	final NativeSingerFragment fragment;

	SingerHandler(NativeSingerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			this.fragment.adapter.setSingers(this.fragment.songs);
			this.fragment.adapter.notifyDataSetChanged();
			this.fragment.logger
					.info("adapter.notifyDataSetChanged()");
		}
	}
}
