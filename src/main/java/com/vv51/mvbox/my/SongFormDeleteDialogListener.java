/*
 * Answers a dialog about one song form: confirm deletes just that form as a one-item list with
 * selectAll false, and both confirm and cancel dismiss the owner's dialog.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import java.util.ArrayList;
import java.util.List;

class SongFormDeleteDialogListener implements DialogActionCallback {
    final SongFormActivity owner;
    final FormInfo song;

    SongFormDeleteDialogListener(SongFormActivity owner, FormInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onConfirm(DialogActivity activity) {
        List<FormInfo> removedForms = new ArrayList();
        removedForms.add(this.song);
        this.owner.deleteSongForms(removedForms, false);
        // The dialog is dismissed only after deleteSongForms returns, so it stays up while the
        // delete runs.
        this.owner.dialog.dismiss();
    }

    @Override
    public void onCancel(DialogActivity activity) {
        this.owner.dialog.dismiss();
    }
}
