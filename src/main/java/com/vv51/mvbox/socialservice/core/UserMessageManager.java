/*
 * Message manager contract with init, clear and release lifecycle calls, setters for a
 * NotificationListener, user info and state info, and token resolution.
 */
package com.vv51.mvbox.socialservice.core;

import android.content.Context;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;

public interface UserMessageManager {
    void clear();

    void init(Context context);

    void release();

    void setCallback(NotificationListener listener);

    void setStateInfo(IPCUserMessageStateInfo info);

    void setUserInfo(IPCUserMessageInfo info);

    String resolveToken(String token);
}
