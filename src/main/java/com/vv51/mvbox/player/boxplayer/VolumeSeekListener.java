/*
 * Sets a stream volume directly from the seek bar value, but only for user changes, so
 * programmatic setProgress calls never feed back into the volume.
 */
package com.vv51.mvbox.player.boxplayer;

import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicBoxPlayActivity activity;

    VolumeSeekListener(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        if (fromUser) {
            activity.audioManager.setStreamVolume(3, value, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        //nop
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        //nop
    }
}
