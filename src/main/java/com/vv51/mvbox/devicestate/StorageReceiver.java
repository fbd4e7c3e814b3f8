/*
 * Handles each mount, unmount and removal broadcast by re-reading the external storage state. It
 * dispatches a StorageChangeEvent only when the mounted flag really flipped, and it only logs the
 * action.
 */
package com.vv51.mvbox.devicestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 广播接收者
class StorageReceiver extends BroadcastReceiver {

    final StorageMonitor monitor;

    StorageReceiver(StorageMonitor _monitor) {
        monitor = _monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        monitor.logger.info("sd card state action : " + action);
        boolean preMounted = monitor.mounted;
        monitor.refreshMounted();
        // Several broadcasts that leave the flag unchanged, such as removal after unmount, produce
        // no further event.
        if (preMounted != monitor.mounted) {
            monitor.notifyMountedChanged();
        }
    }
}
