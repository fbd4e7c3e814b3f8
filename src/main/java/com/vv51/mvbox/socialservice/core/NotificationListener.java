/*
 * Receives login, logout, message and dynamic notifications; a true return stops
 * SocialMessageProcessor's own handling.
 */
package com.vv51.mvbox.socialservice.core;

public interface NotificationListener {
    boolean onDynamicNotify(int code, String userId, String data);

    boolean onLoginComplete(int code);

    boolean onMessageNotify(int code, String userId, String data);

    void onLoginInvalid();
}
