/*
 * Runs the server's connect routine on a separate thread so the caller isn't blocked.
 */
package com.vv51.vvpush;

class ConnectThread extends Thread {
    final PushServer server;

    ConnectThread(PushServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        server.connect();
    }
}
