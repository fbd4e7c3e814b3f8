/*
 * Passes each status code and info string from OnStatusChangedListener to owner.handleNativeCode
 * unchanged.
 */
package com.vv51.mvbox.net;

import com.vv51.mvbox.OnStatusChangedListener;

class ResultForwarder implements OnStatusChangedListener {
    final NetRequest owner;

    ResultForwarder(NetRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(int status, String info) {
        owner.handleNativeCode(status, info);
    }
}
