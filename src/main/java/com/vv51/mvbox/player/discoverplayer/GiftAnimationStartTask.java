/*
 * Runnable that runs 100 ms after the send animation view is made visible and passes the send
 * count to that view as its gift count.
 */
package com.vv51.mvbox.player.discoverplayer;

class GiftAnimationStartTask implements Runnable {

    final GiftSendFragment fragment;
    final int frame;

    GiftAnimationStartTask(GiftSendFragment fragment, int id) {
        this.fragment = fragment;
        this.frame = id;
    }

    @Override
    public void run() {
        fragment.animationView.setGiftCount(frame);
    }
}
