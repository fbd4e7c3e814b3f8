/*
 * Reacts to network state events for slot 2 by setting the manager's netOk and enabled flags and
 * marking or resetting failed tasks; other slots are ignored.
 */
package com.vv51.mvbox.net.task.download;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;

class NetEventListener implements EventListener {

    final DownloadTaskManager manager;

    NetEventListener(DownloadTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(EventType eventType, EventData data) {
        // Events arriving before initServices creates downloader are dropped.
        if (manager.downloader == null) {
            return;
        }
        NetStateEvent event = (NetStateEvent) data;
        if (event.getSlot() == 2) {
            // netOk is true only for eEnable, so an ePrompt first clears it.
            manager.netOk = event.getCurrentState() == NetState.eEnable;
            manager.logger.debug("onEvent " + event.getCurrentState());
            if (event.getCurrentState() == NetState.ePrompt) {
                int result = manager.restartErrorTasks();
                // If any tasks were marked failed, NetworkChecker is asked to prompt and answers
                // NetStateListener. With none, downloads are disabled and netOk is set true again.
                if (result != 0) {
                    manager.dispatcher.checkNetwork(manager.netStateListener);
                } else {
                    manager.enabled = false;
                    manager.netOk = true;
                }
            } else if (event.getCurrentState() == NetState.eEnable) {
                manager.resetErrorTasks();
            }
        }
    }
}
