/*
 * Broadcast receiver registered by HeadsetMonitor. It logs every action it receives and calls
 * refreshState only for ACTION_HEADSET_PLUG. The monitor then decides whether the state really
 * changed.
 */
package com.vv51.mvbox.devicestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetReceiver extends BroadcastReceiver {

    final HeadsetMonitor monitor;

    HeadsetReceiver(HeadsetMonitor _monitor) {
        monitor = _monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        monitor.logger.info("HeadsetChange state from broadcast: " + action);
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            monitor.refreshState();
        }
    }
}
