/*
 * Runs the panel's loadSongs, reached through the listener that created it, on whatever thread
 * executes it.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

class ReloadRunnable implements Runnable {
	final NativeSongEventListener listener;

	public ReloadRunnable(NativeSongEventListener instance) {
		listener = instance;
	}

	@Override
	public void run() {
		listener.panel.loadSongs();
	}
}
