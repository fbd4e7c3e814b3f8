/*
 * Events a push connection reports to its owner: the handshake result, connection loss, incoming
 * messages and ping replies.
 */
package com.vv51.vvpush;

public interface PushCallback {
    void onConnAck(int returnCode, int lifetime);

    void onConnectionLost();

    void onMessage(Integer channelId, String tag, byte[] payload);

    void onPingResponse();
}
