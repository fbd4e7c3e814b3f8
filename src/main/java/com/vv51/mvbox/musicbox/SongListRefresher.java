/*
 * Posted runnable that fills the singer page's SONG tab view with its items, then hides the page's
 * loading indicator.
 */
package com.vv51.mvbox.musicbox;

class SongListRefresher implements Runnable {
    final SingerSongCallback owner;

    SongListRefresher(SingerSongCallback owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.activity.fillView(SingerTab.SONG, SingerTab.SONG.getItems());
        this.owner.activity.showLoading(false, this.owner.activity.pageLayout);
    }
}
