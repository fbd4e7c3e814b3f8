/*
 * Runs one blocking push session on a background thread and decides what follows once it ends. A
 * stopped server does nothing more. If the network is up, the connection is reset and a reconnect
 * is scheduled after the shared delay. Otherwise the network-unavailable handler takes over.
 */
package com.vv51.vvpush;

import android.util.Log;

class ConnectionThread extends Thread {
    final PushServer server;

    ConnectionThread(PushServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        Log.e("PushServer", server + " _connection.Run");
        // Blocks until the session's read loop ends or fails.
        server.connection.connect();
        Log.e("PushServer", server + " _connection.Run Return");

        if (server.stopped) {
            return;
        }

        if (server.isNetworkAvailable()) {
            server.resetConnection();
            server.scheduleReconnect(PushServer.reconnectDelay);
        } else {
            server.onNetworkUnavailable();
        }
    }
}
