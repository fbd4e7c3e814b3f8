/*
 * Handles the answer to the favourite list's delete dialog for a single song, given when the
 * dialog is built.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmListener implements DialogActionCallback {
    final FavourListActivity activity;
    final FormInfo song;

    DeleteConfirmListener(FavourListActivity favourListActivity, FormInfo formInfo) {
        activity = favourListActivity;
        song = formInfo;
    }

    @Override // com.vv51.mvbox.selfview.DialogActionCallback
    public void onCancel(DialogActivity dialogActivity) {
        // Cancel only closes the dialog and leaves the list as it is.
        activity.dialog.dismiss();
    }

    @Override // com.vv51.mvbox.selfview.DialogActionCallback
    public void onConfirm(DialogActivity dialogActivity) {
        // The event code and count go to playManager's timed log before anything is deleted.
        activity.playManager.logTimed(MineTag.getValue(), 18, 1L);
        List<FormInfo> list = new ArrayList<>();
        // deleteSongs takes a list, so the one song is wrapped in a new list.
        list.add(song);
        activity.deleteSongs(list, false);
        activity.dialog.dismiss();
        // loadData runs after the delete and the dismiss so the list is rebuilt without the
        // removed song.
        activity.loadData();
    }
}
