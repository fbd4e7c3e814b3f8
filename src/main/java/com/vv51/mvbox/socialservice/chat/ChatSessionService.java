/*
 * Declares what the screens call for chat: session and message lists, sending and deleting, login
 * and logout of the chat connection, foreground state, and the reply, dynamic and unread counts.
 * ChatSessionServiceImpl implements it over ChatSessionManager and the push-process connector.
 */
package com.vv51.mvbox.socialservice.chat;

import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.service.ServiceComponent;

import java.util.List;

/**
 * Chat sessions and social counts of the logged-in user, as the screens see them.
 */
public interface ChatSessionService extends ServiceComponent {
    List<ChatSession> listChatUsers();

    List<ChatMessage> listMessages(ChatSession session);

    /**
     * Starts a background load of recent messages, passing count to the loader; results reach the
     * listener, not the caller.
     */
    void setMessageState(int count);

    void insertMessageForUser(ChatSession info, ChatMessage message);

    void setSession(UserInfoManager user);

    void insertMessage(ChatMessage message);

    void setListener(ChatSessionListener listener);

    void deleteChatUser(String token);

    void setChatForeground(boolean isFore, int oldState);

    ChatSession getCurrentUser();

    void setMessageStatus(int type);

    void updateMessage(ChatMessage message);

    void clearChatUser(String token);

    DynamicStats getSessionState();

    void deleteMessage(ChatMessage message);

    void setChatType(int mask);

    void clearForeground();

    List<ChatMessage> getMessages();

    void switchBackground();

    int getUnreadCount();

    String getCurrentUserName();
}
