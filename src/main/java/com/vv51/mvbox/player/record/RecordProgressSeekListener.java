/*
 * Couples a seek bar to the owner's playback and lyric view: a touch start sends 2022, user drags
 * post 2023 and release posts 2024, each with the progress. Each also calls lrcView.seekSmooth
 * with progress times 1000, so progress 42 seeks to 42000.
 */
package com.vv51.mvbox.player.record;

import android.widget.SeekBar;

class RecordProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RecordAudioSaveFragment owner;

    RecordProgressSeekListener(RecordAudioSaveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.logger.info("onProgressChanged progress: " + progress);
        // Progress changes made in code are only logged, so setting the bar programmatically does
        // not post 2023.
        if (fromUser) {
            owner.postMessage(2023, progress, null);
            owner.lrcView.seekSmooth(progress * 1000, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        owner.logger.info("onStartTrackingTouch");
        owner.sendCommand(2022);
        owner.lrcView.seekSmooth(seekBar.getProgress() * 1000, false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.logger.info("onStopTrackingTouch");
        owner.postMessage(2024, seekBar.getProgress(), null);
        owner.lrcView.seekSmooth(seekBar.getProgress() * 1000, true);
    }
}
