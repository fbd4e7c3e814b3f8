/*
 * Lets the chat service log a user into the push process, forward state, log out and receive the
 * push process's events.
 */
package com.vv51.mvbox.socialservice.chat;

import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;

/**
 * The main process's link to the push process (SocialService).
 */
public interface MessageConnector extends ServiceComponent {
    void sendMessageInfo(IPCUserMessageInfo info);

    /**
     * MessageServiceConnector drops this while unbound, unlike sendMessageInfo.
     */
    void sendStateInfo(IPCUserMessageStateInfo info);

    void logout();

    void setEventListener(MessageEventListener listener);

    /**
     * Stops the push process.
     */
    void notifyBackground();

    /**
     * Port of the media proxy that runs in the push process, 0 while it is not bound.
     */
    int getUnreadCount();
}
