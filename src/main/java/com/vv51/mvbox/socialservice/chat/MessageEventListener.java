/*
 * Receives the push process's login result, messages, message updates, session id changes and
 * logout, as forwarded by MessageServiceConnector.
 */
package com.vv51.mvbox.socialservice.chat;

/**
 * Events of the push process as the main process receives them; result is a ResultCode ordinal.
 */
public interface MessageEventListener {
    void onLogout();

    void onMessageCount(int result);

    void onMessage(int result, String userId, String text);

    void onUserChanged(boolean equal, String pcid);

    void onMessageUpdated(int result, String userId, String text);
}
