/*
 * Runs the startup jobs that StartupManager queues by message number, and reschedules them when
 * the network is not ready.
 */
package com.vv51.mvbox.analytics;

import android.os.Handler;
import android.os.Message;

class StartupHandler extends Handler {
	final StartupManager owner;
	StartupHandler(StartupManager startupManager) {
		this.owner = startupManager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // upload crash file
			if (this.owner.checker.isWifi()) {
				this.owner.uploadCrashFiles();
			} else {
				// Without Wi-Fi, the crash upload is retried every 50 seconds until Wi-Fi is
				// present.
				owner.handler.sendEmptyMessageDelayed(0, 50000);
			}
			break;

		case 1: // keep alive
			if (this.owner.checker.isConnected()) {
				this.owner.reportKeepAlive();
				// Keep-alive repeats every 5 minutes whether or not it could be sent.
				owner.handler.sendEmptyMessageDelayed(1, 300000);
			} else {
				owner.handler.sendEmptyMessageDelayed(1, 300000);
			}
			break;

		case 2: // app start
			if (this.owner.checker.isConnected()) {
				this.owner.reportAppStart();
			} else {
				// App start is reported once; with no connection, it is retried after 30 minutes.
				owner.handler.sendEmptyMessageDelayed(2, 1800000);
			}
			break;

		case 3: // show welcome
			this.owner.showWelcome();
			break;
		default:
			break;
		}
	}
}
