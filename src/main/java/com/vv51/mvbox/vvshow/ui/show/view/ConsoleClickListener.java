/*
 * Handles taps on the console's play button, song-list toggle and vocal switch, telling them apart
 * by view id and reading and updating the console's package-private fields directly. The play
 * button's Boolean tag is the playing flag: when it is true a tap pauses, and when it is false a
 * tap starts or resumes.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.view.View;

import com.vv51.mvbox.analytics.VvroomTag;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class ConsoleClickListener implements View.OnClickListener {
    final DemondSongConsole console;

    ConsoleClickListener(DemondSongConsole console) {
        this.console = console;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_demond_song_paly:
                console.log.info("play demond song");
                if ((Boolean) console.playButton
                        .getTag()) {
                    ViewDrawableHelper
                            .setImageDrawable(console.activity,
                                    console.playButton,
                                    R.drawable.demond_song_play);
                    console.playWord.setText(R.string.rooms_play);
                    console.playButton.setTag(false);
                    console.log.info("pause song");
                    console.player.setPaused(true);
                    return;
                }
                // With a song set, a disabled progress bar means nothing is prepared yet, because
                // playSong and onStop disable the bar and onPrepare enables it, so the song is
                // prepared from its file; otherwise the paused player resumes.
                if (console.currentSong != null
                        && !console.progressBar.isEnabled()) {
                    console.log.info("play song");
                    // A missing file ends the tap here, leaving the icon and tag in the play
                    // state.
                    if (!PlayerLauncher.checkFileExists(
                            console.activity,
                            console.currentSong
                                    .getFilePath()
                                    + console.currentSong
                                    .getFileName())) {
                        return;
                    }
                    console.player
                            .preparePlaySong(console.currentSong);
                } else {
                    console.log.info("continue play song");
                    console.player.setPaused(false);
                }
                // Icon, word and tag switch to the playing look before the player reports back;
                // SongPlayerListener sets them again on its own events.
                ViewDrawableHelper.setImageDrawable(
                        console.activity, console.playButton,
                        R.drawable.demond_song_pause);
                console.playWord.setText(R.string.rooms_pause);
                console.playButton.setTag(true);
                break;
            case R.id.tv_demond_song:
                console.log.info("demond song");
                console.statsReporter.logTimed(VvroomTag.getValue(), 1, 2L);
                // Tapping while the list shows resets the pager to the first page, hides the list
                // and reports it closed; showSongList reports the open case itself.
                if (console.songContentLayout.getVisibility() == View.VISIBLE) {
                    console.viewPager.setCurrentItem(0);
                    console.hideSongList();
                    console.consoleCallback.onListVisibilityChanged(false);
                } else {
                    console.showSongList();
                }
                break;
            case R.id.iv_demond_song_switch:
                console.log.info("change track");
                console.statsReporter.logTimed(VvroomTag.getValue(), 2, 1L);
                // force true marks a user request, so refreshVocal may show a toast when the song
                // cannot switch.
                console.refreshVocal(true, false);
                break;
        }

    }
}
