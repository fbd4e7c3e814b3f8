/*
 * Connects the player test seek bar to the player. Touching the bar suspends progress updates,
 * each change is passed to notifyProgress, and releasing the bar seeks to its final position.
 */
package com.vv51.mvbox.test;

import android.widget.SeekBar;

class MusicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TestMusicPlayerActivity activity;

    MusicSeekBarListener(TestMusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic changes are passed on as well.
        activity.player.notifyProgress(seekBar.getProgress());

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.player.suspendProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.player.seekTo(seekBar.getProgress());

    }
}
