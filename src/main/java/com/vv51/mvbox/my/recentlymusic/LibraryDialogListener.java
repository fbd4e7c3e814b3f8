/*
 * Handles the two buttons of a one-song delete dialog. Confirm wraps the song in a one-element
 * list, deletes it through the activity with false as the flag, then dismisses the activity's
 * dialog and reloads the list. Cancel only dismisses the dialog.
 */
package com.vv51.mvbox.my.recentlymusic;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import java.util.ArrayList;
import java.util.List;

class LibraryDialogListener implements DialogActionCallback {
    final VVLibraryActivity activity;
    final SongBase song;

    LibraryDialogListener(VVLibraryActivity vvlibraryactivity, SongBase songbase) {
        activity = vvlibraryactivity;
        song = songbase;
    }

    @Override
    public void onConfirm(DialogActivity dialog) {
        List<SongBase> list = new ArrayList<>();
        list.add(song);
        activity.deleteSongs(list, false);
        activity.dialog.dismiss();
        activity.refreshData();
    }

    @Override
    public void onCancel(DialogActivity dialog) {
        activity.dialog.dismiss();
    }
}
