/*
 * Store contract covering user info, message counts per event type, arbitrary data and a
 * MessageNotifier, with flush and reset operations.
 */
package com.vv51.mvbox.socialservice.core;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.ResultCode;
import com.vv51.mvbox.socialservice.SocialEventType;

public interface SocialStore {
    void flush();

    ResultCode handleUserInfo(IPCUserMessageInfo info);

    void addMessage(int count, SocialEventType eventType);

    void reset();

    void setData(Object data);

    void setNotifier(MessageNotifier notifier);
}
