/*
 * Reacts to global chat-message events by rebuilding the presenter's chat list. When the screen
 * was opened with tag 103, it first queues message 1004 on the handler. Nothing happens once the
 * dispatcher is gone.
 */
package com.vv51.mvbox.society.message;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class MessageEventListener implements EventListener {
    final SocietyMessagePresenter owner;

    MessageEventListener(SocietyMessagePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventBundle) {
        if (eventType == EventType.eChatMessage && this.owner.dispatcher != null) {
            if (this.owner.handler != null && this.owner.fromTag == 103) {
                this.owner.handler.sendEmptyMessage(1004);
            }
            this.owner.refreshChatList();
        }
    }
}
