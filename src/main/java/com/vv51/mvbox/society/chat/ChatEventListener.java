/*
 * Relays event-center notifications to ChatPresenter: every event is logged, only eChatMessage
 * becomes handler message 1002, and other event types post nothing.
 */
package com.vv51.mvbox.society.chat;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class ChatEventListener implements EventListener {
    final ChatPresenter presenter;

    ChatEventListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(EventType id, EventData data) {
        presenter.log.info("EventListener id --> " + id);
        if (id == EventType.eChatMessage) {
            presenter.sendEmptyMessage(1002);
        }
    }
}
