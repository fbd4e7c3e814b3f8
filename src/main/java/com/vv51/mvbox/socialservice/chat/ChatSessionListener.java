/*
 * Receives foreground and background switches and lists of loaded messages; it has no default
 * methods, so every implementer must provide all three.
 */
package com.vv51.mvbox.socialservice.chat;

import com.vv51.mvbox.module.ChatMessage;

import java.util.List;

/**
 * Told when the open session's messages change or older ones have been loaded.
 */
public interface ChatSessionListener {
    void onSwitchForeground();

    void onSwitchBackground();

    void onMessagesLoaded(List<ChatMessage> messages);
}
