/*
 * Performs the choices of the song menu opened from a SongItemAdapter row, each on the song
 * captured when the menu opened. Every action forwards to the adapter's SongActionHelper, with the
 * Activity cast to BaseFragmentActivity. Unlike the other menu callbacks, record and favour send
 * no report or stats event here. Listen passes the adapter's whole items list, which for types 0
 * and 1 holds download tasks.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MenuActionCallback;

class SongItemMenuCallback implements MenuActionCallback {
    final SongBase song;
    final SongItemClickListener clickListener;

    SongItemMenuCallback(SongItemClickListener clickListener, SongBase song) {
        this.clickListener = clickListener;
        this.song = song;
    }

    @Override
    public void openSongRecord(Activity activity) {
        clickListener.adapter.songOperations.playIfRecorded(
                (BaseFragmentActivity) activity, song);
    }

    @Override
    public void openSinger(Activity activity) {
        clickListener.adapter.songOperations.share((BaseFragmentActivity) activity,
                song);
    }

    @Override
    public void openListen(Activity activity) {
        clickListener.adapter.songOperations.playSongList((BaseFragmentActivity) activity,
                song, clickListener.adapter.items);
    }

    @Override
    public boolean toggleFavour(Activity activity) {
        return clickListener.adapter.songOperations.toggleFavorite(
                (BaseFragmentActivity) activity, song);
    }

    /**
     * The download choice shows the song's detail through showDetail.
     */
    @Override
    public void download(Activity activity) {
        clickListener.adapter.songOperations.showDetail((BaseFragmentActivity) activity, song);
    }

    @Override
    public void addToList(Activity activity) {
        clickListener.adapter.songOperations.openSongForm((BaseFragmentActivity) activity,
                song);
    }

    /**
     * Closing the menu needs no action.
     */
    @Override
    public void cancelMenu(Activity activity) {

    }
}
