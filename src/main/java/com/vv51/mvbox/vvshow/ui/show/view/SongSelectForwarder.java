/*
 * Passes each picked song to the console's playSong, which drops rapid repeat picks and songs
 * whose file is missing.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import com.vv51.mvbox.module.SongBase;

class SongSelectForwarder implements SongSelectCallback {
    final DemondSongConsole console;

    SongSelectForwarder(DemondSongConsole console) {
        this.console = console;
    }

    @Override
    public void onSongSelected(SongBase song, SongSource songSource) {
        console.playSong(song, songSource);
    }
}
