/*
 * Posts handler message 0 for every event it gets, ignoring the event type and data, so the
 * message list is redrawn and scrolled to its end.
 */
package com.vv51.mvbox.society.official_system_message;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class ChatEventListener implements EventListener {
    final SocietySystemMessageActivity activity;

    ChatEventListener(SocietySystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(EventType evnType, EventData data) {
        activity.handler.sendEmptyMessage(0);
    }

};
