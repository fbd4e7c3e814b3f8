/*
 * Sends each menu action from MenuDialogActivity to SongActionHelper for the parent listener's
 * song. The given Activity is cast to BaseFragmentActivity, so the menu must run in one or a
 * ClassCastException follows.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.MenuActionCallback;

class SongMenuCallback implements MenuActionCallback {
    final RecentSongMenuListener parent;

    SongMenuCallback(RecentSongMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void openSongRecord(Activity activity) {
        this.parent.adapter.songMenuActions.playIfRecorded((BaseFragmentActivity) activity, this.parent.song);
    }

    @Override
    public void openSinger(Activity activity) {
        this.parent.adapter.songMenuActions.share((BaseFragmentActivity) activity, this.parent.song);
    }

    @Override
    public void openListen(Activity activity) {
        // The adapter's whole song list is passed along with the chosen song.
        this.parent.adapter.songMenuActions.playSongList((BaseFragmentActivity) activity, this.parent.song, this.parent.adapter.songs);
    }

    @Override
    public boolean toggleFavour(Activity activity) {
        // The result of toggleFavorite is handed back to the menu unchanged.
        return this.parent.adapter.songMenuActions.toggleFavorite((BaseFragmentActivity) activity, this.parent.song);
    }

    @Override
    public void download(Activity activity) {
        this.parent.adapter.songMenuActions.showDetail((BaseFragmentActivity) activity, this.parent.song);
    }

    @Override
    public void addToList(Activity activity) {
        this.parent.adapter.songMenuActions.openSongForm((BaseFragmentActivity) activity, this.parent.song);
    }

    /**
     * Cancelling the menu does nothing.
     */
    @Override
    public void cancelMenu(Activity activity) {
    }
}
