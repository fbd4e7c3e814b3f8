/*
 * Carries out the choices of the song menu opened from a SongsListAdapter row, each acting on the
 * song captured when the menu was opened. It reaches the adapter through the click listener that
 * created it and forwards to the adapter's SongActionHelper, casting the Activity to
 * BaseFragmentActivity. Record reports the category source before playing, and favour logs a stats
 * event with the song's KscSongId before toggling.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MenuActionCallback;

class SongsMenuCallback implements MenuActionCallback {
    final SongBase song;
    final SongsClickListener clickListener;

    SongsMenuCallback(SongsClickListener clickListener, SongBase song) {
        this.clickListener = clickListener;
        this.song = song;
    }

    @Override
    public void openSongRecord(Activity activity) {
        clickListener.adapter.reportCategorySource();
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
        // The adapter's songs are read at click time, so the list last given to setSongs is the
        // one passed.
        clickListener.adapter.songOperations.playSongList((BaseFragmentActivity) activity,
                song, clickListener.adapter.songs);
    }

    @Override
    public boolean toggleFavour(Activity activity) {
        StatsReporter statsManager = (StatsReporter) VVApplication.from(clickListener.adapter.context).getServiceContainer().getService(
                StatsReporter.class);
        statsManager.logExtra(MusicLibTag.getValue(), 7,
                song.getOnlineSong().getKscSongId());
        // The returned flag comes straight from toggleFavorite; the stats event is logged whatever
        // it returns.
        return clickListener.adapter.songOperations.toggleFavorite(
                (BaseFragmentActivity) activity, song);
    }

    @Override
    public void download(Activity activity) {
        // The download choice opens the song's detail through showDetail rather than starting a
        // download.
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
