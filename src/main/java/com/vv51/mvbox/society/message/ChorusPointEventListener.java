/*
 * Links the event center to the message list page: every event received, of any type, posts a
 * ChorusPointUpdateTask built around this listener to the page activity's UI thread.
 */
package com.vv51.mvbox.society.message;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

/**
 * Any social-message event refreshes the chorus badge, whatever its type or data.
 */
class ChorusPointEventListener implements EventListener {

    final MessageListPage page;

    ChorusPointEventListener(final MessageListPage source) {
        page = source;
    }


    @Override
    public void onEvent(EventType type, EventData eventData) {
        // Events may come from other threads; the badge is a view, so it is updated on the UI
        // thread.
        page.activity.runOnUiThread(new ChorusPointUpdateTask(this));
    }
}
