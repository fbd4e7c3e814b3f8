/*
 * Forwards a song tapped in the list page's SongListView to the player as message 3001 carrying
 * that SongBase.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.SongClickListener;

class SongSelectCallback implements SongClickListener {
    final RecordPlayView owner;

    SongSelectCallback(RecordPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onSongClick(SongBase song) {
        owner.log.info("playSong");
        owner.postMessage(3001, song);
    }
}
