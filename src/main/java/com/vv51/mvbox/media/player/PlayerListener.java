/*
 * Callbacks that PlayerHandler makes on its thread; isProgressReady decides whether polled
 * progress is reported.
 */
package com.vv51.mvbox.media.player;

public interface PlayerListener {
	public void onCompletion();

	public void onPrepared(int duration);

	/**
	 * Called as seconds first and milliseconds second.
	 */
	public void onProgress(int pos, int duration);

	public void onSeekComplete();

	public void onError(int supposedErr);

	public boolean isProgressReady();

	public void onBufferingUpdate(int percent);
}
