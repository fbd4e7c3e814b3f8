/*
 * Opens the song edit screen for the favourite list when the save button is tapped.
 */
package com.vv51.mvbox.my;

import android.view.View;

import com.vv51.mvbox.my.nativemusic.SongEditActivity;

import net.m618070.k70e43.R;

class SongEditClickListener implements View.OnClickListener {
    final FavourListActivity activity;

    SongEditClickListener(FavourListActivity favourListActivity) {
        activity = favourListActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_my_save:
                // Passes the current songs, request code 1004 and a DeleteResultCallback, so
                // deletions made on that screen go through FavourListActivity.deleteSongs.
                SongEditActivity.launch(activity, activity.songs, 1004, new DeleteResultCallback(this));
                return;
            default:
                return;
        }
    }
}
