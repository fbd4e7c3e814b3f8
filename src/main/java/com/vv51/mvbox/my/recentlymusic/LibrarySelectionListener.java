/*
 * Delete callback that reports code 5 and then deletes the given songs through the activity with
 * true as the flag, returning the activity's result unchanged.
 */
package com.vv51.mvbox.my.recentlymusic;

import com.vv51.mvbox.my.nativemusic.DeleteSongsCallback;

import java.util.List;

class LibrarySelectionListener implements DeleteSongsCallback {
    final VVLibraryActivity activity;

    LibrarySelectionListener(VVLibraryActivity vvlibraryactivity) {
        activity = vvlibraryactivity;
    }

    @Override
    public boolean removeSongs(List<?> songs, boolean isRemoteCall) {
        activity.reportPlayAll(5);
        return activity.deleteSongs((List) songs, true);
    }
}
