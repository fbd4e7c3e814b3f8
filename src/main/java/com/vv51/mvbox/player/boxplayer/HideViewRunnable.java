/*
 * Hides the activity's info panel, clearing any animation on it before setting it GONE.
 */
package com.vv51.mvbox.player.boxplayer;

import android.view.View;

class HideViewRunnable implements Runnable {
    final MusicBoxPlayActivity activity;

    HideViewRunnable(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.infoPanel.clearAnimation();
        activity.infoPanel.setVisibility(View.GONE);
    }
}
