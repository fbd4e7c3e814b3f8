/*
 * Handles the gift fragment's two handler messages: 0 is posted when the count service reports a
 * status and 1 when the send animation ends.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.discover.header.CountStatus;

class GiftMessageCallback implements Handler.Callback {

    final GiftSendFragment fragment;

    GiftMessageCallback(GiftSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            // On a status update the toast is shown only if the animation has already finished,
            // since otherwise message 1 shows it; the status then goes to the host listener.
            case 0:
                if (!fragment.sending) {
                    fragment.showResultMessage();
                }
                fragment.host.listener.onGiftSelected(fragment.sendStatus);
                fragment.handler.removeMessages(0);
                break;

            // When the animation is done, the result is shown unless the status is still SENDDING,
            // and then the panel closes.
            case 1:
                if (fragment.sendStatus != CountStatus.SENDDING) {
                    fragment.showResultMessage();
                }
                fragment.host.listener.onPanelClosed();
                break;

            default:
                break;
        }
        return false;
    }
}
