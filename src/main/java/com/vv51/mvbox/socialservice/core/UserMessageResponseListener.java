/*
 * Handles the HTTP response for one SocialEventType fetched by UserMessagePushClient. A valid
 * response is buffered in the owner's pendingMessages and code 0 is posted to the owner's handler;
 * an invalid one posts code 1 with ERR_HTTP_RECV's ordinal in arg2. The owner's wake lock is
 * released on either path.
 */
package com.vv51.mvbox.socialservice.core;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.socialservice.ResultCode;
import com.vv51.mvbox.socialservice.SocialEventType;
import com.vv51.mvbox.util.DeviceUtils;

class UserMessageResponseListener extends AbstractResponseListener {
    final UserMessagePushClient owner;
    private SocialEventType messageType;

    public UserMessageResponseListener(UserMessagePushClient manager, SocialEventType type) {
        this.owner = manager;
        this.messageType = type;
    }

    @Override
    public void onReponse(NetStatus status, String url, String response) {
        if (DeviceUtils.checkResponseWithToast(owner.context, status, url, response, false)) {
            synchronized (this) {
                if (this.messageType == SocialEventType.USER_MESSAGE) {
                    // An empty "msgList" array counts as no new data
                    int index = response.indexOf("msgList");
                    if (index < 0) {
                        response = null;
                    } else {
                        // Skipping 9 characters passes msgList plus its closing quote and colon,
                        // so for "msgList":[] the index lands on '[' (91) and then ']' (93); any
                        // space after the colon defeats this check.
                        index += 9;
                        if (response.charAt(index) == 91) {
                            ++index;
                            if (response.charAt(index) == 93) {
                                response = null;
                            }
                        }
                    }
                }

                // A null response leaves pendingMessages unchanged, but code 0 is still posted, so
                // the listener is notified with whatever entry is pending, usually null.
                if (response != null) {
                    this.owner.pendingMessages.put(this.messageType, response);
                }

                this.owner.handler.sendMessage(this.owner.handler.obtainMessage(0, this.messageType));
            }
        } else {
            this.owner.handler.sendMessage(this.owner.handler.obtainMessage(1, status.ordinal(), ResultCode.ERR_HTTP_RECV.ordinal(), this.messageType));
        }

        this.owner.wakeLock.release();
    }
}
