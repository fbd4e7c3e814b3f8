/*
 * Client contract for closing, enabling, parsing message tokens, setting user info and setting a
 * state listener.
 */
package com.vv51.mvbox.socialservice.core;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;

public interface SocialClient {
    void close();

    String parseMessage(String token);

    void setEnabled(boolean value);

    void setStateListener(UserStateListener listener);

    void setUserInfo(IPCUserMessageInfo info);
}
