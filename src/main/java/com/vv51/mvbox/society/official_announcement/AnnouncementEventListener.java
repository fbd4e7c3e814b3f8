/*
 * Forwards every chat-message event from the event center to the presenter's handler as message 0.
 * The handler then redraws the list on its own thread if the presenter is still active.
 */
package com.vv51.mvbox.society.official_announcement;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class AnnouncementEventListener implements EventListener {
    final AnnouncementPresenterImpl presenter;

    AnnouncementEventListener(AnnouncementPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(EventType type, EventData data) {
        presenter.handler.sendEmptyMessage(0);
    }
}
