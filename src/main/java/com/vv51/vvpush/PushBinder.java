/*
 * Binder that hands the push server instance to clients that bind to it.
 */
package com.vv51.vvpush;

import android.os.Binder;

public class PushBinder extends Binder {
    public PushBinder(PushServer server) {
        this.server = server;
    }

    final PushServer server;
}
