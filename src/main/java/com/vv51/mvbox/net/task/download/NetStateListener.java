/*
 * Receives the answer to the network prompt that NetEventListener asks for. On eTure it enables
 * downloads and restarts code 8 failures. Otherwise it disables them and turns code 13 failures
 * into code 8, so a later eTure restarts them too.
 */
package com.vv51.mvbox.net.task.download;

import com.vv51.mvbox.devicestate.ListenerState;
import com.vv51.mvbox.devicestate.NetStateCallback;

class NetStateListener implements NetStateCallback {

    final DownloadTaskManager manager;

    NetStateListener(DownloadTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public int getPromptType() {
        return 2;
    }

    @Override
    public void onResult(ListenerState state) {
        if (state == ListenerState.eTure) {
            manager.enabled = true;
            manager.netOk = true;
            manager.restartWaitingTasks();
        } else {
            manager.enabled = false;
            manager.netOk = false;
            manager.resetDiskFullTasks();
        }
    }
}
