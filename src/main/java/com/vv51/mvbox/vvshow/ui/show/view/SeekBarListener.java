/*
 * Turns seek-bar drags into an overlay preview and a player seek: drags report non-final seeks,
 * and release seeks the player and reports a final one.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DemondSongConsole console;

    SeekBarListener(DemondSongConsole console) {
        this.console = console;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count; progress set by onRefresh or by code is ignored here.
        if (fromUser) {
            if (console.player != null && console.consoleCallback != null) {
                console.consoleCallback.onSeek(seekBar.getProgress(), false);
            }
            console.updateSeekProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        console.showSeekTime(true, seekBar.getProgress());
        // Holds off progress updates from the player until the finger lifts.
        console.userSeeking = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (console.player != null) {
            console.player.seekTo(seekBar.getProgress());
            if (console.consoleCallback != null) {
                console.consoleCallback.onSeek(seekBar.getProgress(), true);
            }
        }
        console.showSeekTime(false, 0);
        console.userSeeking = true;
    }
}
