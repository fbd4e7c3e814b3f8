/*
 * Click handler for one song cell. It captures the song's index in the whole list and the song
 * itself at bind time. When the cell is clicked, it passes both to the adapter's
 * itemClickListener.
 */
package com.vv51.mvbox.discover.grid;

import android.view.View;

import com.vv51.mvbox.module.ShowInfo;

class SongGridClickListener implements View.OnClickListener {
    final int index;
    final ShowInfo song;
    final DiscoverSongGridAdapter adapter;
    SongGridClickListener(DiscoverSongGridAdapter adapter, int index, ShowInfo song) {
        this.adapter = adapter;
        this.index = index;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not bind time, so the adapter's current listener is
        // the one used.
        adapter.itemClickListener.onItemClick(index, song);
    }
}
