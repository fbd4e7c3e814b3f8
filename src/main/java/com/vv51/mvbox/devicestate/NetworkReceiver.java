/*
 * Forwards every received broadcast to NetworkMonitor.onNetworkChanged after logging its action.
 * It does not check the action, relying on the CONNECTIVITY_ACTION filter it is registered with.
 */
package com.vv51.mvbox.devicestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 库内网络变化接收器
 */
class NetworkReceiver extends BroadcastReceiver {

    final NetworkMonitor networkMonitor;

    NetworkReceiver(NetworkMonitor _monitor) {
        networkMonitor = _monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        networkMonitor.logger.info("Network state from broadcast: " + action);
        networkMonitor.onNetworkChanged();
    }
}
