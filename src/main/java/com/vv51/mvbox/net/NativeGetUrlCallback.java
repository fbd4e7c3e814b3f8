/*
 * Passes the status code and message of a native GET sent with an extra header to
 * NetRequest.handleNativeCode, which maps and reports them.
 */
package com.vv51.mvbox.net;

import com.vv51.mvbox.OnStatusChangedListener;

class NativeGetUrlCallback implements OnStatusChangedListener {
    final NetRequest owner;

    NativeGetUrlCallback(NetRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(int status, String value) {
        this.owner.handleNativeCode(status, value);
    }
}
