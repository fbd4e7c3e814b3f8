/*
 * Pauses the activity's bubble animation while the player background animates and resumes it when
 * that animation stops; initViews registers it on the background view.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.selfview.playerbackground.AnimationListener;

class PlayerBackgroundListener implements AnimationListener {
    final DiscoverPlayerActivity activity;

    PlayerBackgroundListener(DiscoverPlayerActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onAnimationStart() {
        DiscoverPlayerActivity owner = this.activity;
        owner.bubbleAnimation.stopBubbles();
    }

    @Override
    public void onAnimationStop() {
        DiscoverPlayerActivity owner = this.activity;
        owner.bubbleAnimation.resumeBubbles();
    }
}
