/*
 * Relays MediaTools callback notifications onto the looper it is given, mapping message codes to
 * callback methods.
 */
package com.vv51.mvbox;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MediaToolsHandler extends Handler {

	final MediaTools mediaTools;

	MediaToolsHandler(MediaTools mediaTools, Looper mainLooper) {
		super(mainLooper);
		this.mediaTools = mediaTools;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 1 passes arg1 to onVolumeChanged, 2 calls onStart, 3 passes arg1 to onSeekTo; other
		// codes and a null callback are ignored.
		switch (msg.what) {
		case 1:
			if (mediaTools.callback != null) {
				int videoLength = msg.arg1;
				mediaTools.callback.onVolumeChanged(videoLength);
			}
			break;
		case 2:
			if (mediaTools.callback != null) {
				mediaTools.callback.onStart();
			}
			break;
		case 3:
			if (mediaTools.callback != null) {
				mediaTools.callback.onSeekTo(msg.arg1);
			}
			break;
		default:
			break;
		}
	}

}
