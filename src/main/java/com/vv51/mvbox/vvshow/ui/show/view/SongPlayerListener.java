/*
 * Turns player events into changes to the console's widgets and forwards them to its callback.
 * Prepare enables the controls and starts playback, start and pause switch the play icon, refresh
 * moves the bar, and stop resets everything to zero.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.vvim.vvplayer.IsongPalyerCallBack;

import net.m618070.k70e43.R;

class SongPlayerListener implements IsongPalyerCallBack {
    final DemondSongConsole console;

    SongPlayerListener(DemondSongConsole console) {
        this.console = console;
    }

    @Override
    public void onError() {
        console.log.info("onError");
    }

    @Override
    public void onPause(boolean paused) {
        console.log.info("onPause: " + paused);
        // The icon, word and tag set here agree with ConsoleClickListener, which reads the tag to
        // choose between pause and play.
        if (paused) {
            ViewDrawableHelper.setImageDrawable(console.activity, console.playButton,
                    R.drawable.demond_song_play);
            console.playWord.setText(R.string.rooms_play);
            console.playButton.setTag(false);
        } else {
            ViewDrawableHelper.setImageDrawable(console.activity, console.playButton,
                    R.drawable.demond_song_pause);
            console.playWord.setText(R.string.rooms_pause);
            console.playButton.setTag(true);
        }
        if (console.consoleCallback != null) {
            // The callback takes the playing flag, so paused is inverted.
            console.consoleCallback.onPlaybackPaused(!paused);
        }
    }

    @Override
    public void onPrepare(int durationMs) {
        console.log.info("durantion");
        console.switchButton.setEnabled(true);
        console.progressBar.setEnabled(true);
        // The max comes from the player's own duration in milliseconds, not from the durationMs
        // argument.
        console.progressBar.setMax((int) console.player.getDuration());
        console.progressBar.setProgress(0);
        console.currentTimeText.setText(StringUtils2.formatDuration(0));
        console.totalTimeText.setText(StringUtils2
                .formatDuration((int) console.player.getDuration() / 1000));
        // Volume falls back to 70 when unset; for pitch, a stored 4 gives 0 and a stored 6 gives
        // +2.
        console.player.setVolume(console.roomPrefs.getInt("accompanyvolum", 70));
        // the stored tune value is offset by 4
        console.player.setPitch(console.roomPrefs.getInt("adjusttune", 4) - 4);
        console.player.start();
        // Forcing originalVocal to true with reset makes refreshVocal flip it, so a toggle-capable
        // online song goes to false and channel 2. A song already on the original vocal is left
        // unchanged, since neither force nor reset is set.
        if (!console.originalVocal) {
            console.originalVocal = true;
            console.refreshVocal(false, true);
        } else {
            console.refreshVocal(false, false);
        }
    }

    @Override
    public void onRefresh(int positionMs) {
        console.log.info("onRefresh: " + positionMs);
        // Positions that arrive mid-drag are dropped, not queued.
        if (console.userSeeking) {
            console.progressBar.setProgress(positionMs);
            console.currentTimeText.setText(StringUtils2.formatDuration(positionMs / 1000));
            if (console.consoleCallback != null) {
                console.consoleCallback.onProgressUpdate(positionMs);
            }
        }
    }

    @Override
    public void onStart() {
        console.log.info("onStart");
        console.log.info("song duration: " + console.player.getDuration());
        ViewDrawableHelper.setImageDrawable(console.activity, console.playButton,
                R.drawable.demond_song_pause);
        console.playWord.setText(R.string.rooms_pause);
        console.playButton.setTag(true);
        if (console.consoleCallback != null) {
            console.consoleCallback.onSongStarted(console.currentSong);
        }
    }

    @Override
    public void onStop() {
        console.log.info("onStop");
        ViewDrawableHelper.setImageDrawable(console.activity, console.playButton,
                R.drawable.demond_song_play);
        console.playWord.setText(R.string.rooms_play);
        console.playButton.setTag(false);
        // Disabling the bar marks the song as unprepared, so the next play tap prepares it again
        // instead of resuming.
        console.progressBar.setEnabled(false);
        console.switchButton.setEnabled(false);
        console.progressBar.setProgress(0);
        console.currentTimeText.setText(StringUtils2.formatDuration(0));
        if (console.consoleCallback != null) {
            console.consoleCallback.onSongStopped();
        }
    }
}
