/*
 * Moves the lyric layout to the activity's panel location, passing true to moveTo.
 */
package com.vv51.mvbox.player.boxplayer;

class SeekRunnable implements Runnable {
    final MusicBoxPlayActivity activity;

    SeekRunnable(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lrcLayout.moveTo(activity.getPanelLocation(), true);
    }
}
