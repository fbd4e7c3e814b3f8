/*
 * Handles the buttons of RecordFragment's current dialog. Confirm sends command 2074 through the
 * fragment before dismissing, and cancel only dismisses. Both clear currentDialog so that a later
 * dialog starts from null.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class RecordDialogListener implements DialogActionCallback {
    final RecordFragment owner;

    RecordDialogListener(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        owner.sendCommand(2074);
        if (owner.currentDialog != null) {
            owner.currentDialog.dismiss();
        }
        owner.currentDialog = null;
    }

    @Override
    public void onCancel(DialogActivity dialogActivity) {
        if (owner.currentDialog != null) {
            owner.currentDialog.dismiss();
        }
        owner.currentDialog = null;
    }
}
