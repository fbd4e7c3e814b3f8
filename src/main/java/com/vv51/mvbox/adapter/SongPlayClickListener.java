/*
 * Handles a tap on a row's record icon: it logs the adapter's menu-type statistic, then launches
 * recording for the row's song.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongItem;

class SongPlayClickListener implements View.OnClickListener {
    final RecentSongAdapter adapter;
    final SongItem song;

    SongPlayClickListener(RecentSongAdapter adapter, SongItem song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        this.adapter.reportMenuStatistics();
        PlayerLauncher.launchRecordFromSong(this.adapter.activity, this.song);
    }
}
