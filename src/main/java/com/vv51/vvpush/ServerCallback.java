/*
 * Maps connection events for one address onto the push server. A lost connection is reported along
 * with that address. Each handshake reply resets the reconnect delay, and a successful one starts
 * keep-alive. Messages are rebroadcast as intents limited to the app's own package.
 */
package com.vv51.vvpush;

import android.content.Intent;
import android.util.Log;

class ServerCallback implements PushCallback {
    final PushServer server;
    final ServerAddress address;

    ServerCallback(PushServer server, ServerAddress address) {
        this.server = server;
        this.address = address;
    }

    @Override
    public void onConnectionLost() {
        server.handleConnectionLost(address);
    }

    @Override
    public void onConnAck(int returnCode, int lifetime) {
        Log.e("PushServer", server + " OnConnAck : " + returnCode + " " + lifetime);
        // Any acknowledgement, accepted or refused, resets the shared reconnect delay to 10000.
        PushServer.reconnectDelay = 10000L;

        switch (returnCode) {
            case 0:
                // The handshake counts as the latest server response before keep-alive starts.
                server.lastResponseTime = System.currentTimeMillis();
                // lifetime is given in minutes
                server.keepAliveInterval = lifetime * 1000 * 60;

                // With a lifetime of 5 the interval is 5 × 1000 × 60 = 300000, in milliseconds.
                server.startKeepAlive();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Integer channelId, String tag, byte[] payload) {
        Log.e("PushServer", this + " OnMessage " + channelId + " Tag: " + tag);

        Intent intent = new Intent();
        intent.setAction(PushServer.ACTION_MESSAGE);
        intent.setPackage(server.getPackageName());
        // Receivers must read these exact key strings; "QOS" carries the channel id, and "PayLaod"
        // is spelled that way in the key.
        intent.putExtra("PayLaod", payload);
        intent.putExtra("QOS", channelId);
        intent.putExtra("Tag", tag);
        server.sendBroadcast(intent);
    }

    @Override
    public void onPingResponse() {
        Log.e("PushServer", this + " OnPingRsp");
        // Every ping reply refreshes the last-response time used alongside keepAliveInterval.
        server.lastResponseTime = System.currentTimeMillis();
    }
}
