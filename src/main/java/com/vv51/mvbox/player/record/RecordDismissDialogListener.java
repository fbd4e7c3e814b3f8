/*
 * Dialog callback whose confirm sends command 2043 and then dismisses and clears the fragment's
 * current dialog; cancel does nothing. Unlike the cancel-dialog listener, the command is sent
 * before the dialog is dismissed rather than after.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class RecordDismissDialogListener implements DialogActionCallback {

    final RecordFragment owner;

    RecordDismissDialogListener(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        owner.sendCommand(2043);
        if (owner.currentDialog != null) {
            owner.currentDialog.dismiss();
        }
        owner.currentDialog = null;
    }

    @Override
    public void onCancel(DialogActivity dialogActivity) {
    }
}
