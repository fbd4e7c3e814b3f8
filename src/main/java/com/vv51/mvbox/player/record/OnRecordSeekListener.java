/*
 * Connects the playback SeekBar to the player and the lyric view. A drag sends 2022 when it
 * starts, posts 2023 for each user-made change and 2024 on release, while the lyric view follows
 * the thumb.
 */
package com.vv51.mvbox.player.record;

import android.widget.SeekBar;

class OnRecordSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RecordSaveFragment owner;

    OnRecordSeekListener(RecordSaveFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.log.info("onProgressChanged progress: " + progress);
        if (fromUser) {
            owner.postMessage(2023, progress, null);
            // Bar units are multiplied by 1000 for the lyric view, the inverse of the division in
            // message 2014: a bar value of 65 becomes 65000. The smooth flag is false while
            // dragging and true only on release.
            owner.lrcView.seekSmooth(progress * 1000, false);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        owner.log.info("onStartTrackingTouch");
        owner.sendCommand(2022);
        owner.lrcView.seekSmooth(seekBar.getProgress() * 1000, false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.log.info("onStopTrackingTouch");
        owner.postMessage(2024, seekBar.getProgress(), null);
        owner.lrcView.seekSmooth(seekBar.getProgress() * 1000, true);
    }
}
