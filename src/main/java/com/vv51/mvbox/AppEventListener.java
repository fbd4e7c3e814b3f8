/*
 * Forwards every event to the application's onInit, whatever its type or data, so any event this
 * listener receives starts initialization.
 */
package com.vv51.mvbox;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class AppEventListener implements EventListener {
    final VVApplication application;

    AppEventListener(VVApplication app) {
        this.application = app;
    }

    @Override
    public void onEvent(EventType type, EventData data) {
        this.application.onInit();
    }
}
