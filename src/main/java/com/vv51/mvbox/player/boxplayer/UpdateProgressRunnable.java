/*
 * Moves the lyric layout to the bottom menu's on-screen rectangle from ViewUtils.getViewRect,
 * passing true to moveTo.
 */
package com.vv51.mvbox.player.boxplayer;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

class UpdateProgressRunnable implements Runnable {
    final MusicBoxPlayActivity activity;

    UpdateProgressRunnable(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lrcLayout.moveTo(ViewUtils.getViewRect((View) activity.bottomMenu), true);
    }

}
