/*
 * Callback fired on the playback thread after native play returns.
 */
package com.vv51.mvbox.media.player;

public interface PlaybackListener {
	public void onPlayEnded();
}
