/*
 * Dialog callback that sends command 2033 on confirm and, on cancel, posts 2017 with the save
 * layout id when resumeAfterClose is set. Both paths dismiss the owner's dialog if present and set
 * the reference to null.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

class RecordRecordAgainDialogCallback implements DialogActionCallback {
    final RecordAudioSaveFragment owner;
    final boolean resumeAfterClose;

    RecordRecordAgainDialogCallback(RecordAudioSaveFragment owner, boolean resumeAfterClose) {
        this.owner = owner;
        this.resumeAfterClose = resumeAfterClose;
    }

    @Override
    public void onConfirm(DialogActivity dialog) {
        // The command is sent before the dialog is dismissed.
        owner.sendCommand(2033);
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        owner.dialog = null;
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
