/*
 * Same as LibraryItemClickListener, except that it calls playSongAt with 1 as the second argument,
 * so the activity can treat these taps differently.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.view.View;
import android.widget.AdapterView;

class LibraryItemSelectClickListener implements AdapterView.OnItemClickListener {
    final VVLibraryActivity activity;

    LibraryItemSelectClickListener(VVLibraryActivity vvlibraryactivity) {
        activity = vvlibraryactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        activity.playSongAt(pos, 1);
    }
}
