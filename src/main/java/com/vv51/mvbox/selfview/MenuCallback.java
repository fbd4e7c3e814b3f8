/*
 * Routes MenuDialogActivity actions for one SongItemView to SongActionHelper. Each action passes
 * that row's current data and casts the activity to BaseFragmentActivity.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.MenuActionCallback;

class MenuCallback implements MenuActionCallback {
    final SongItemView view;

    MenuCallback(SongItemView view) {
        this.view = view;
    }

    @Override
    public void addToList(Activity activity) {
        // Each action maps to a helper call by the code, not the name: openSinger calls share,
        // download calls showDetail, and openSongRecord calls playIfRecorded.
        view.menuHelper.openSongForm((BaseFragmentActivity)activity, view.data);
    }

    @Override
    public void openSongRecord(Activity activity) {
        view.menuHelper.playIfRecorded((BaseFragmentActivity) activity, view.data);
    }

    @Override
    public void openSinger(Activity activity) {
        view.menuHelper.share((BaseFragmentActivity)activity, view.data);
    }

    @Override
    public void openListen(Activity activity) {
        view.menuHelper.playSong((BaseFragmentActivity)activity, view.data);
    }

    @Override
    public boolean toggleFavour(Activity activity) {
        // Returns the helper's result unchanged; cancelMenu does nothing.
        return view.menuHelper.toggleFavorite((BaseFragmentActivity)activity, view.data);
    }

    @Override
    public void download(Activity activity) {
        view.menuHelper.showDetail((BaseFragmentActivity)activity, view.data);
    }

    @Override
    public void cancelMenu(Activity activity) {
    }
}
