/*
 * Broadcast receiver that rechecks network availability on every broadcast it gets. It forwards
 * the result to the server's available or unavailable handler.
 */
package com.vv51.vvpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkReceiver extends BroadcastReceiver {
	final PushServer server;

	NetworkReceiver(PushServer server) {
		this.server = server;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (server.isNetworkAvailable()) {
			PushServer.onNetworkAvailable(server);
		} else {
			server.onNetworkUnavailable();
		}
	}
}
