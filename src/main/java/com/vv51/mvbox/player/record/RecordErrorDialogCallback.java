/*
 * Confirm-only callback for the owner's dialog: confirming optionally posts 2017, then sends 2035
 * and dismisses and clears owner.dialog, while cancel does nothing.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

class RecordErrorDialogCallback implements DialogActionCallback {
    final RecordAudioSaveFragment owner;
    final boolean resumeAfterClose;

    RecordErrorDialogCallback(RecordAudioSaveFragment owner, boolean resumeAfterClose) {
        this.owner = owner;
        this.resumeAfterClose = resumeAfterClose;
    }

    @Override
    public void onConfirm(DialogActivity dialog) {
        // Unlike the back-dialog callback, 2017 is posted on confirm rather than cancel, and
        // before command 2035.
        if (resumeAfterClose) {
            owner.postMessage(2017, R.layout.fragment_record_save_new);
        }
        owner.sendCommand(2035);
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        owner.dialog = null;
    }

    @Override
    public void onCancel(DialogActivity dialog) {}
}
