/*
 * Bridges a song picker to the discover player: the selected song is handed straight to the
 * activity's musicScheduler as its current song, with no checks.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.SongBase;

/**
 * Plays whatever song the picker hands back.
 */
class PlaySelectedSongListener implements SongSelectListener {
    final DiscoverPlayerActivity activity;

    PlaySelectedSongListener(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSongSelected(SongBase song) {
        activity.musicScheduler.setCurrentSong(song);
    }
}
