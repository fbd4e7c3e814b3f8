/*
 * Listens for EventCenter events and, on eShutDown only, resets the shutdown timer label to the
 * start_off string. All other event types are ignored.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

import net.m618070.k70e43.R;

class ShutDownEventListener implements EventListener {
    final SettingsPresenter outer;

    ShutDownEventListener(SettingsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData) {
        if (eventType == EventType.eShutDown) {
            outer.shutDownTimeText.setText(outer.activity.getString(R.string.start_off));
        }
    }
}
