package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.network.NetState;
import com.vv51.mvbox.network.NetStateEvent;
import com.vv51.mvbox.network.StorageEvent;

/**
 * Reacts only to type 1 network events while the current song needs a check.
 */
class NetworkEventListener implements EventListener{
    final MusicPlayer controller;

    NetworkEventListener(MusicPlayer controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(EventType type, EventData data) {
        if (EventType.eNetStateChanged == type) {
            NetStateEvent event = (NetStateEvent)data;
            if (1 == event.getType() && controller.needsCheck()) {
                // Both a disabled network and a prompt send error 6.
                if (NetState.eDisable == event.getState()) {
                    controller.sendError(6);
                } else if (NetState.ePrompt == event.getState()) {
                    controller.sendError(6);
                    // For a prompt it also asks again, and PromptCallback handles the user's
                    // answer.
                    controller.getPermissionChecker().check(new PromptCallback(this));
                }
            }
        } else if(EventType.eStorageChanged == type) {
            // Storage becoming unavailable always sends error 8, whatever the song.
            StorageEvent event = (StorageEvent)data;
            if (!event.isAvailable()) {
                controller.sendError(8);
            }
        }
    }
}
