/*
 * Runs on the thread started by AlbumEventListener. It only posts message 0 to the album
 * fragment's handler, so the regrouping happens in AlbumHandler.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Message;

class AlbumRefreshRunnable implements Runnable {
	final AlbumEventListener listener;

	AlbumRefreshRunnable(AlbumEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.fragment.logger
				.info("adapter.setData(allSongs)");
		Message msg = this.listener.fragment.handler
				.obtainMessage();
		// Code 0 is the only code AlbumHandler acts on.
		msg.what = 0;
		this.listener.fragment.handler.sendMessage(msg);
		this.listener.fragment.logger
				.info("handler.sendMessage(msg);");
	}
}
