/*
 * Logs every event type it receives, and calls the fragment's initPush only for eSocialMessage;
 * other events are just logged.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class PushEventListener implements EventListener {
    final LinkmanFragment f;

    PushEventListener(LinkmanFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData) {
        this.f.logger.info("EventListener push msg id --> " + eventType);
        if (eventType == EventType.eSocialMessage) {
            this.f.initPush();
        }
    }
}
