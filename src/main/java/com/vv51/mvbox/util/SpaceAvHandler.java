/*
 * Runs on the Handler's looper thread and launches the discover player when a parsed song arrives
 * from SpaceAvResponseListener.
 */
package com.vv51.mvbox.util;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongItem;

/**
 * 社交视频音频响应处理器
 */
class SpaceAvHandler extends Handler {

	final SpaceAvLoader loader;

	SpaceAvHandler(SpaceAvLoader _loader) {
		loader = _loader;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// what 0 carries the SongItem in obj; any other code is ignored.
		case 0:
			// jump to player
			PlayerLauncher.launchDiscoverPlayer(loader.activity, (SongItem) msg.obj);

			break;  
		default:
			break;
		}
	}

}
