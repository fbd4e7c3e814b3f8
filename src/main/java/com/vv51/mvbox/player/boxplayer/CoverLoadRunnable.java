/*
 * Stores the progress seek bar's on-screen rectangle in the activity's seekBarLocation, the spot
 * PageSelectRunnable later moves the lyric layout to.
 */
package com.vv51.mvbox.player.boxplayer;

import com.vv51.mvbox.util.ViewUtils;

class CoverLoadRunnable implements Runnable {
    final MusicBoxPlayActivity activity;

    CoverLoadRunnable(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.seekBarLocation = ViewUtils.getViewRect(activity.progressSeekBar);
    }

}
