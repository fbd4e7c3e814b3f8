/*
 * Runs device-state work on the thread whose Looper backs this Handler (the thread that builds its
 * DeviceStateManager): what 1 runs a network check with the message's callback, what 2 shows a
 * storage dialog of type arg1.
 */
package com.vv51.mvbox.devicestate;

import android.os.Handler;
import android.os.Message;

// 消息处理Handler.
class DeviceStateHandler extends Handler {

    final DeviceStateManager manager;

    DeviceStateHandler(DeviceStateManager _manager) {
        manager = _manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            manager.networkMonitor.checkNetwork((NetStateCallback) msg.obj);
            break;
        case 2:
            manager.storageMonitor.showStorageDialog(msg.arg1);
            break;
        // Any other message code is ignored.
        default:
            break;
        }
    }
}
