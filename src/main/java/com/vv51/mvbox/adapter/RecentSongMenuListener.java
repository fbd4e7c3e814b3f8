/*
 * Opens the song menu for one row: it registers a SongMenuCallback tied to this row's song, then
 * launches MenuDialogActivity with that song.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.my.MenuDialogActivity;

class RecentSongMenuListener implements View.OnClickListener {
    final RecentSongAdapter adapter;
    final SongItem song;

    RecentSongMenuListener(RecentSongAdapter adapter, SongItem song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        MenuDialogActivity.setListener(new SongMenuCallback(this));
        MenuDialogActivity.launch(adapter.activity, song);
    }
}
