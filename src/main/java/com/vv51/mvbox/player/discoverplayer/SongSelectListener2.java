package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.SongBase;

/**
 * Plays whatever song the picker hands back.
 */
class SongSelectListener2 implements SongSelectListener {
    final DiscoverPlayerActivity activity;

    SongSelectListener2(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSongSelected(SongBase song) {
        activity.musicScheduler.setCurrentSong(song);
    }
}
