/*
 * Applies user drags on a SeekBar to the music stream volume through MKPhoneDialogActivity's
 * AudioManager. Progress is used unscaled as the volume index.
 */
package com.vv51.mvbox.selfview;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MKPhoneDialogActivity activity;

    VolumeSeekListener(MKPhoneDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Flag 0 shows no system volume UI. Progress changes made in code are skipped by the
            // fromUser check.
            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
