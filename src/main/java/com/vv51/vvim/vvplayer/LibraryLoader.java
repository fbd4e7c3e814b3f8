/*
 * Loads the four native libraries in a fixed order, then initialises the native packet layer once.
 * Later calls return at once because sInitialized is set before any loading.
 */
package com.vv51.vvim.vvplayer;

import android.content.Context;

public class LibraryLoader {

	private static Boolean sInitialized = false;

	/**
	 * 加载本地库并初始化，只执行一次
	 *
	 * @param context
	 */
	static public void ensureInitialized(Context context) {
		if (sInitialized == false) {
			sInitialized = true;

			System.loadLibrary("ffmpeg");
			System.loadLibrary("utillog");
			System.loadLibrary("ubeffecter");
			System.loadLibrary("roomav");

			vvplayerInit.PacketInit(context);
		}
	}
}
