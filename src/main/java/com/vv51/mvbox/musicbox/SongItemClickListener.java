/*
 * Maps a list click to a song. The position is reduced by one before indexing, so position 1 is
 * the first song. In entrySource 1 the song is downloaded; otherwise it is played.
 */
package com.vv51.mvbox.musicbox;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.SongBase;

class SongItemClickListener implements AdapterView.OnItemClickListener {

    final MusicboxSingerPage owner;

    SongItemClickListener(final MusicboxSingerPage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (owner.entrySource == 1) {
            // In download mode this always reads singleSongs, whichever list was clicked.
            SongBase song = owner.singleSongs.get(position - 1);
            owner.downloadSong(song);
        } else {
            owner.playSongAt(position - 1);
        }
    }
}
