/*
 * Lazily creates one shared instance with double-checked locking and reports which network type is
 * connected. getNetworkType walks every network the connectivity service lists and returns the
 * ConnectivityManager type of the first connected one. It returns -1 when none is connected or the
 * list is null.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;

public class NetworkTypeHelper {

	/**
	 * Marked volatile so a thread that skips the lock still sees a fully constructed instance.
	 */
	private static volatile NetworkTypeHelper instance = null;
	private Logger log = new Logger(this.getClass().getName());

	private NetworkTypeHelper(Context context) {
		appContext = VVApplication.from(context);
	}

	private Context appContext = null;

	public static NetworkTypeHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (NetworkTypeHelper.class) {
				if (instance == null) {
					instance = new NetworkTypeHelper(context);
				}
			}
		}
		return instance;
	}

	public int getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networks = cm.getAllNetworkInfo();
		if (networks != null) {
			for (NetworkInfo networkInfo : networks) {
				if (networkInfo.isConnected()) {
					return networkInfo.getType();
				}
			}
		}

		return -1;
	}
}
