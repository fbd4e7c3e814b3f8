/*
 * Forwards every chat-message event from the event center to the presenter's handler as message 0,
 * so the list reload runs on the handler's thread instead of the event sender's.
 */
package com.vv51.mvbox.society.editor_recommendation;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class ChatEventListener implements EventListener {
    final RecommendationPresenterImpl presenter;

    ChatEventListener(RecommendationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData) {
        presenter.handler.sendEmptyMessage(0);
    }
}
