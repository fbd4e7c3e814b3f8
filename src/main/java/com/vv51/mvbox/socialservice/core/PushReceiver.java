/*
 * Handles push and screen-on broadcasts for UserMessagePushClient. A push message's Tag extra is
 * mapped to a SocialEventType: login invalidation is reported straight to the listener, an
 * operation message has its encoded payload decoded and reported, and any other known type
 * triggers a fetch. Turning the screen on fetches both user messages and user dynamics.
 */
package com.vv51.mvbox.socialservice.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vv51.mvbox.socialservice.ResultCode;
import com.vv51.mvbox.socialservice.SocialEventType;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.vvpush.PushServer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class PushReceiver extends BroadcastReceiver {
    final UserMessagePushClient owner;

    PushReceiver(UserMessagePushClient manager) {
        this.owner = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!StringUtils2.isEmpty(action)) {
            if (action.equals(PushServer.ACTION_MESSAGE)) {
                String tag = intent.getStringExtra("Tag");

                try {
                    // A missing or non-numeric Tag throws NumberFormatException, which is caught
                    // and printed, so that broadcast is dropped.
                    int tagValue = Integer.valueOf(tag);
                    SocialEventType type = this.owner.messageProxy.getMessageType(tagValue);
                    if (type != null) {
                        switch (type) {
                            case LOGIN_INVALID:
                                this.owner.listener.onNotify(type, ResultCode.SUCCESS, this.owner.userInfo.getUserId(), null);
                                return;
                            case OPERATION_MESSAGE:
                                byte[] payloadBytes = intent.getByteArrayExtra("PayLaod");
                                // The payload must be longer than two bytes and start with
                                // "payload="; those eight characters are stripped before
                                // URL-decoding as UTF-8, so "payload=a%20b" reports "a b". Any
                                // other shape is dropped without notice.
                                if (payloadBytes != null && payloadBytes.length > 2) {
                                    String payloadStr = new String(payloadBytes);
                                    if (payloadStr.startsWith("payload=")) {
                                        payloadStr = payloadStr.substring(8);
                                        this.owner.listener.onNotify(type, ResultCode.SUCCESS, this.owner.userInfo.getUserId(), URLDecoder.decode(payloadStr, "UTF-8"));
                                    }
                                }
                                return;
                        }

                        // Reached only for types that neither case above returns from.
                        this.owner.fetchMessages(type);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (action.equals("android.intent.action.SCREEN_ON")) {
                this.owner.fetchMessages(SocialEventType.USER_MESSAGE);
                this.owner.fetchMessages(SocialEventType.USER_DYNAMIC);
            }
        }
    }
}
