/*
 * Starts recording of the bound song when a row's chorus icon is clicked, using the owning
 * adapter's context; unlike the record icon it logs no stat.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.media.PlayerLauncher;

class SingTogetherClickListener implements View.OnClickListener {
    final MySongListAdapter adapter;
    final com.vv51.mvbox.module.SongBase song;

    SingTogetherClickListener(MySongListAdapter adapter, com.vv51.mvbox.module.SongBase song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        PlayerLauncher.launchRecordFromSong(adapter.context, song);
    }
}
