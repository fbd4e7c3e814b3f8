/*
 * Carries out the menu actions for the song a row's menu was opened on. Most actions pass the song
 * and the activity, cast to BaseFragmentActivity, to the adapter's songOperator. openSinger
 * instead starts MusicboxSingerActivity with the online song's singer fields, and toggleFavour
 * logs a statistics event before it toggles.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.musicbox.MusicboxSingerActivity;
import com.vv51.mvbox.my.MenuActionCallback;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatsReporter;

/**
 * Maps each menu action for one song to the adapter's SongActionHelper; "singer" opens the
 * singer's page.
 */
class SongsListIconMenuCallback implements MenuActionCallback {
    final SongsListIconClickListener clickListener;
    final SongBase song;

    SongsListIconMenuCallback(SongsListIconClickListener clickListener, SongBase song) {
        this.clickListener = clickListener;
        this.song = song;
    }

    @Override
    public void openSongRecord(Activity activity) {
        // The entry is recorded before playback, just as on a direct record click.
        clickListener.adapter.recordSonglistEntry();
        clickListener.adapter.songOperator.playIfRecorded(((BaseFragmentActivity) activity), song);
    }

    @Override
    public void openSinger(Activity activity) {
        // The singer's page, as the "sing this song" page opens it from the singer's photo.
        Intent intent = new Intent(activity, MusicboxSingerActivity.class);
        // The extras use the keys "msg", "title" and "image_url"; the singer screen has to read
        // these same keys.
        intent.putExtra("msg", song.getOnlineSong().getSingerId());
        intent.putExtra("title", song.getOnlineSong().getSinger());
        intent.putExtra("image_url", song.getOnlineSong().getPhoto1());
        activity.startActivity(intent);
    }

    @Override
    public void openListen(Activity activity) {
        // The adapter's current list is passed along, so listening can go on through the other
        // songs.
        clickListener.adapter.songOperator.playSongList((BaseFragmentActivity) activity, song, clickListener.adapter.songs);
    }

    @Override
    public boolean toggleFavour(Activity activity) {
        ((StatsReporter) VVApplication
                .from(clickListener.adapter.context)
                .getServiceContainer().getService(StatsReporter.class))
                .logExtra(MusicLibTag.getValue(), 7, this.song
                        .getOnlineSong().getKscSongId());
        // songOperator's boolean goes back to the menu unchanged.
        return clickListener.adapter.songOperator.toggleFavorite(((BaseFragmentActivity) activity), song);
    }

    @Override
    public void download(Activity activity) {
        // The download action calls showDetail, and addToList below calls openSongForm.
        clickListener.adapter.songOperator.showDetail(((BaseFragmentActivity) activity), song);
    }

    @Override
    public void addToList(Activity activity) {
        clickListener.adapter.songOperator.openSongForm((BaseFragmentActivity) activity, song);
    }

    @Override
    public void cancelMenu(Activity activity) {}
}
