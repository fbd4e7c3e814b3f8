/*
 * Moves the activity's lyric layout to the saved seekBarLocation, passing false to moveTo.
 */
package com.vv51.mvbox.player.boxplayer;

class PageSelectRunnable implements Runnable {
    final PageChangeListener listener;

    PageSelectRunnable(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.lrcLayout.moveTo(listener.activity.seekBarLocation, false);
    }
}
