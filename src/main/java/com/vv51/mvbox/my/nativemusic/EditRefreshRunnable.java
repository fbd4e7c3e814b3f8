/*
 * Runs on its own thread after a song update and sends message 1 to the edit activity's handler,
 * so the list is redrawn there.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Message;

class EditRefreshRunnable implements Runnable {
	final EditEventListener listener;

	EditRefreshRunnable(EditEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		listener.activity.handler
				.sendMessage(msg);
		listener.activity.logger
				.info("msg.what = 1");
	}
}
