/*
 * Receives status changes from the count service, stores them in the fragment's sendStatus and
 * posts message 0, so GiftMessageCallback handles them on the handler's thread.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.discover.header.CountStatus;
import com.vv51.mvbox.discover.header.CountStatusListener;

class GiftStatusListener implements CountStatusListener {

    final GiftSendFragment fragment;

    GiftStatusListener(GiftSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusChanged(CountStatus status) {
        fragment.sendStatus = status;
        fragment.handler.sendEmptyMessage(0);
    }
}
