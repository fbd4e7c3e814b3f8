/*
 * Runs on the thread started by SingerEventListener. It only posts message 0, the one code
 * SingerHandler acts on, to the singer fragment's handler.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Message;

class SingerRefreshRunnable implements Runnable {
	final SingerEventListener listener;

	SingerRefreshRunnable(SingerEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Message msg = this.listener.fragment.handler
				.obtainMessage();
		msg.what = 0;
		this.listener.fragment.handler.sendMessage(msg);
		this.listener.fragment.logger.info("handler.sendMessage(msg);");
	}
}
