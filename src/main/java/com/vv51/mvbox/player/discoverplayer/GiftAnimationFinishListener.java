/*
 * When the gift send animation ends, this marks the fragment as no longer sending and posts
 * message 1 to its handler, which shows the result and closes the panel.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.selfview.gift.GiftAnimationListener;

class GiftAnimationFinishListener implements GiftAnimationListener {

    final GiftSendFragment fragment;

    GiftAnimationFinishListener(GiftSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
        fragment.sending = false;
        fragment.handler.sendEmptyMessage(1);
    }
}
