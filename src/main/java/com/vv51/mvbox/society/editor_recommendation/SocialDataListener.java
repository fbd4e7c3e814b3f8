/*
 * Receives chat service callbacks for the presenter. Loaded messages are inserted at the front of
 * the service's message cache, and both loads and background switches post handler message 0 to
 * refresh the list.
 */
package com.vv51.mvbox.society.editor_recommendation;

import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.socialservice.chat.ChatSessionListener;

import java.util.List;

class SocialDataListener implements ChatSessionListener {
    final RecommendationPresenterImpl presenter;

    SocialDataListener(RecommendationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessagesLoaded(List<ChatMessage> messageList) {
        // Inserting at index 0 puts the loaded batch before the messages already cached. The
        // refresh that follows then copies the whole cache into the presenter's list.
        presenter.chatSessionService.getMessages().addAll(0, messageList);
        presenter.handler.sendEmptyMessage(0);
    }

    @Override
    public void onSwitchBackground() {
        presenter.handler.sendEmptyMessage(0);
    }

    @Override
    public void onSwitchForeground() {

    }
}
