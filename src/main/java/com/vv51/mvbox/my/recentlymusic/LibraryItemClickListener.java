/*
 * Starts playback of the tapped row by passing its position to the activity's playSongAt with 0 as
 * the second argument.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.view.View;
import android.widget.AdapterView;

class LibraryItemClickListener implements AdapterView.OnItemClickListener {
    final VVLibraryActivity activity;

    LibraryItemClickListener(VVLibraryActivity vvlibraryactivity) {
        activity = vvlibraryactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        activity.playSongAt(pos, 0);
    }
}
