/*
 * Actions the song menu dialog can run, each given the dialog's activity. toggleFavour returns
 * whether the song is now a favourite.
 */
package com.vv51.mvbox.my;

import android.app.Activity;

public interface MenuActionCallback {
    void addToList(Activity activity);

    void cancelMenu(Activity activity);

    void download(Activity activity);

    void openListen(Activity activity);

    void openSinger(Activity activity);

    void openSongRecord(Activity activity);

    boolean toggleFavour(Activity activity);
}
