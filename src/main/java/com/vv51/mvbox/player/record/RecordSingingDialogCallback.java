/*
 * On confirm, dismisses and clears the owner's dialog, then calls setCurrentType(2) on the owner's
 * activity. On cancel, dismisses and clears it and, if resumeAfterClose is set, posts 2017 with
 * the save layout id.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

class RecordSingingDialogCallback implements DialogActionCallback {
    final RecordAudioSaveFragment owner;
    final boolean resumeAfterClose;

    RecordSingingDialogCallback(RecordAudioSaveFragment owner, boolean resumeAfterClose) {
        this.owner = owner;
        this.resumeAfterClose = resumeAfterClose;
    }

    @Override
    public void onConfirm(DialogActivity dialog) {
        // The null check lets confirm run even when owner.dialog was already cleared.
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        owner.dialog = null;
        owner.activity.setCurrentType(2);
    }

    @Override
    public void onCancel(DialogActivity dialog) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        owner.dialog = null;
        if (resumeAfterClose) {
            owner.postMessage(2017, R.layout.fragment_record_save_new);
        }
    }
}
