/*
 * Ties the progress seek bar to the player and the lyric layout. Starting a drag suspends player
 * progress updates. User moves notify the player and move the lyrics with false. Releasing the bar
 * seeks the player and moves the lyrics with true. Each lyric seek uses the bar value times 1000,
 * so progress 42 becomes 42000, while the player receives 42.
 */
package com.vv51.mvbox.player.boxplayer;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicBoxPlayActivity activity;

    ProgressSeekListener(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        if (fromUser) {
            if (activity.player != null) {
                activity.player.notifyProgress(value);
            }

            activity.lrcLayout.seekTo(value * 1000, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.log.info("onStartTrackingTouch");
        if (activity.player != null) {
            activity.player.suspendProgress();
        }

        activity.lrcLayout.seekTo(1000 * seekBar.getProgress(), false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.log.info("onStopTrackingTouch");
        if (activity.player != null) {
            activity.player.seekTo(seekBar.getProgress());
        }

        activity.lrcLayout.seekTo(1000 * seekBar.getProgress(), true);
    }

}
