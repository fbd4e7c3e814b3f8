/*
 * Loads utillog before roomcon, then runs roomconInit.PacketInit; sInitialized makes later calls
 * return at once.
 */
package com.vv51.vvim.roomcon;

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
			// Set before loading, so a load that throws is not retried.
			sInitialized = true;

			System.loadLibrary("utillog");
			System.loadLibrary("roomcon");

			roomconInit.PacketInit(context);
		}
	}
}
