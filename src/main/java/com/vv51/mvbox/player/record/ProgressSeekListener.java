/*
 * Turns seek bar drags into player messages and lyrics seeks. Touch start posts 3008, each
 * user-driven change posts 3009 and release posts 3010, all carrying the current progress.
 * Progress is multiplied by 1000 for the lyrics, so progress 65 seeks them to 65000.
 */
package com.vv51.mvbox.player.record;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RecordPlayView owner;

    ProgressSeekListener(RecordPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.log.info("onProgressChanged");
        // 手动拖动进度条
        if(fromUser) {
            owner.postMessage(3009, seekBar.getProgress(), null);
            owner.lrcLinearLayout.seekTo(progress * 1000, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        owner.log.info("onStartTrackingTouch");
        owner.postMessage(3008, seekBar.getProgress(), null);
        owner.lrcLinearLayout.seekTo(seekBar.getProgress() * 1000, false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.log.info("onStopTrackingTouch");
        owner.postMessage(3010, seekBar.getProgress(), null);
        owner.lrcLinearLayout.seekTo(seekBar.getProgress() * 1000, true);
    }
}
