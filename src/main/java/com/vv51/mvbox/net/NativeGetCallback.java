/*
 * Passes a native GET result's status code and message from Tools to the owning NetRequest's
 * handleNativeCode, which maps and reports them.
 */
package com.vv51.mvbox.net;

import com.vv51.mvbox.OnStatusChangedListener;

class NativeGetCallback implements OnStatusChangedListener {
    final NetRequest owner;

    NativeGetCallback(NetRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(int status, String value) {
        this.owner.handleNativeCode(status, value);
    }
}
