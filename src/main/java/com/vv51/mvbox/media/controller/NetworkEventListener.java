/*
 * Reacts to device events for a MusicPlayer, which registers this listener in prepare and removes
 * it in release. A network change on slot 1 matters only while needsCheck is true: a disabled
 * network reports error 6, and the prompt state reports 6 and then asks again through
 * PromptCallback. Unmounted storage reports error 8 whatever song is playing.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;
import com.vv51.mvbox.devicestate.StorageChangeEvent;

class NetworkEventListener implements EventListener{
    final MusicPlayer controller;

    NetworkEventListener(MusicPlayer controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(EventType type, EventData data) {
        if (EventType.eNetStateChanged == type) {
            NetStateEvent event = (NetStateEvent)data;
            if (1 == event.getSlot() && controller.needsCheck()) {
                if (NetState.eDisable == event.getCurrentState()) {
                    controller.sendError(6);
                } else if (NetState.ePrompt == event.getCurrentState()) {
                    controller.sendError(6);
                    controller.getPermissionChecker().checkNetwork(new PromptCallback(this));
                }
            }
        } else if(EventType.eStorageChanged == type) {
            StorageChangeEvent event = (StorageChangeEvent)data;
            if (!event.getMounted()) {
                controller.sendError(8);
            }
        }
    }
}
