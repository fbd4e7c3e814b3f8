/*
 * Callback for social events with a result code, token and data, which also exposes first and last
 * ids.
 */
package com.vv51.mvbox.socialservice.core;

import com.vv51.mvbox.socialservice.ResultCode;
import com.vv51.mvbox.socialservice.SocialEventType;

public interface MessageNotifier {
    long getFirstId();

    void onNotify(SocialEventType eventType, ResultCode result, String token, String data);

    long getLastId();
}
