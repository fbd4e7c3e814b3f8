/*
 * Relays native status callbacks unchanged to NetRequest.handleNativeCode, the same way
 * ResultForwarder does.
 */
package com.vv51.mvbox.net;

import com.vv51.mvbox.OnStatusChangedListener;

class StatusForwarder implements OnStatusChangedListener {
    final NetRequest owner;

    StatusForwarder(NetRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(int code, String data) {
        owner.handleNativeCode(code, data);
    }
}
