/*
 * Touch listener on the operate layout: a touch outside the send panel counts as back, which drops
 * input focus or closes the panel, and the event is consumed. Touches inside the panel pass
 * through.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

class GiftTouchListener implements View.OnTouchListener {

    final GiftSendFragment fragment;

    GiftTouchListener(GiftSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!ViewUtils.isTouchInView(event, fragment.sendLayout)) {
            fragment.back();
            return true;
        }
        return false;
    }
}
