/*
 * Long-pressing the play button while a song is set and not playing (tag false) rewinds it to zero
 * and reports a final seek to the callback.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.view.View;

import com.vv51.mvbox.util.StringUtils2;

class ConsoleLongClickListener implements View.OnLongClickListener {
    final DemondSongConsole console;

    ConsoleLongClickListener(DemondSongConsole console) {
        this.console = console;
    }

    @Override
    public boolean onLongClick(View view) {
        console.log.info("onLongClick");
        if (console.currentSong != null && !(Boolean) view.getTag()) {
            console.log.info("seek to 0 ");
            console.player.seekTo(0);
            console.progressBar.setProgress(0);
            console.currentTimeText.setText(StringUtils2.formatDuration(0));
            if (console.consoleCallback != null) {
                console.consoleCallback.onSeek(0, true);
            }
        }
        // Returning true consumes the press, so the plain click does not also fire.
        return true;
    }
}
