/*
 * Forwards chat session callbacks to the screen's handler, so list changes run on the handler's
 * thread. Switches to foreground and background both post what 0, which redraws the list and
 * scrolls to the end. Loaded messages post what 1, carrying the list.
 */
package com.vv51.mvbox.society.official_system_message;

import android.os.Message;

import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.socialservice.chat.ChatSessionListener;

import java.util.List;

class ChatDataListener implements ChatSessionListener {
    final SocietySystemMessageActivity activity;

    ChatDataListener(SocietySystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchForeground() {
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onMessagesLoaded(List<ChatMessage> messages) {
        Message msg = activity.handler.obtainMessage(1, messages);
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onSwitchBackground() {
        activity.handler.sendEmptyMessage(0);
    }

};
