/*
 * Runs on UserMessagePushClient's handler and acts on codes posted by the response listeners: 0
 * delivers a buffered response, 1 reports a failure with the ResultCode ordinal in arg2, and 2
 * resets the type's data and fetches again. It always returns false.
 */
package com.vv51.mvbox.socialservice.core;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.socialservice.ResultCode;
import com.vv51.mvbox.socialservice.SocialEventType;

class MessageCallback implements Handler.Callback {
    final UserMessagePushClient owner;

    MessageCallback(UserMessagePushClient manager) {
        this.owner = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                SocialEventType type = (SocialEventType) msg.obj;
                UserMessageResponseListener listener = this.owner.responseListeners.get(type);
                // Locks the same listener object that writes pendingMessages under its own lock,
                // so reading and clearing the buffered entry can't interleave with a new response
                // of that type.
                synchronized (listener) {
                    this.owner.listener.onNotify(type, ResultCode.SUCCESS, owner.userInfo.getUserId(), this.owner.pendingMessages.get(type));
                    this.owner.pendingMessages.put(type, null);
                }
                break;
            case 1:
                type = (SocialEventType) msg.obj;
                this.owner.listener.onNotify(type, ResultCode.values()[msg.arg2], this.owner.userInfo.getUserId(), null);
                break;
            case 2:
                type = (SocialEventType) msg.obj;
                this.owner.setData(type);
                this.owner.fetchMessages(type);
        }

        return false;
    }
}
