/*
 * Sends a single heartbeat packet on a background thread, so the socket write stays off the
 * caller's thread.
 */
package com.vv51.vvpush;

import android.util.Log;

class PingThread extends Thread {
    final PushServer server;

    PingThread(PushServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        Log.e("PushServer", this + " SendCPingReq");
        server.connection.sendPing();
    }
}
