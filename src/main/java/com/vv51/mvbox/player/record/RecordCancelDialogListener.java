/*
 * Dialog callback for the record fragment. Confirming dismisses the fragment's current dialog if
 * there is one, always clears the field, then sends command 2043. Cancelling does nothing.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class RecordCancelDialogListener implements DialogActionCallback {

    final RecordFragment owner;

    RecordCancelDialogListener(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        if (owner.currentDialog != null) {
            owner.currentDialog.dismiss();
        }
        owner.currentDialog = null;
        owner.sendCommand(2043);
    }

    @Override
    public void onCancel(DialogActivity dialogActivity) {
    }
}
