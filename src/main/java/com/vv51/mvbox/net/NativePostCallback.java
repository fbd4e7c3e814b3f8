/*
 * Passes a native POST result's status code and message to NetRequest.handleNativeCode, which
 * turns them into a reported NetStatus.
 */
package com.vv51.mvbox.net;

import com.vv51.mvbox.OnStatusChangedListener;

class NativePostCallback implements OnStatusChangedListener {
    final NetRequest owner;

    NativePostCallback(NetRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(int status, String value) {
        this.owner.handleNativeCode(status, value);
    }
}
