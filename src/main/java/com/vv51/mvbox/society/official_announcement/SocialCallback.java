/*
 * Relays chat service callbacks to the presenter's Handler so that list updates run on the
 * handler's thread. Foreground and background switches post message 0. Loaded messages post
 * message 1, carrying the list as the message object.
 */
package com.vv51.mvbox.society.official_announcement;

import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.socialservice.chat.ChatSessionListener;

import java.util.List;

class SocialCallback implements ChatSessionListener {
    final AnnouncementPresenterImpl presenter;

    SocialCallback(AnnouncementPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSwitchForeground() {
        presenter.handler.sendEmptyMessage(0);
    }

    @Override
    public void onMessagesLoaded(List<ChatMessage> messages) {
        presenter.handler.sendMessage(presenter.handler.obtainMessage(1, messages));
    }

    @Override
    public void onSwitchBackground() {
        presenter.handler.sendEmptyMessage(0);
    }
}
