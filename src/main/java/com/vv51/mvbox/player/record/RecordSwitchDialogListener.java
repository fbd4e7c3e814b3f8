/*
 * Callback for the record fragment's switch dialog. Confirm clears the current dialog, sets
 * pageState to 2 and posts 2063 carrying R.layout.fragment_record_new. Cancel clears the dialog,
 * sets pageState to 3 and sends 2020 only when resumeAfterClose was passed as true.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

class RecordSwitchDialogListener implements DialogActionCallback {

    final RecordFragment owner;
    /**
     * Chosen by whoever builds the dialog; when true, cancelling sends 2020.
     */
    final boolean resumeAfterClose;

    RecordSwitchDialogListener(RecordFragment owner, boolean resumeAfterClose) {
        this.owner = owner;
        this.resumeAfterClose = resumeAfterClose;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        if (owner.currentDialog != null) {
            owner.currentDialog.dismiss();
        }
        owner.currentDialog = null;
        owner.pageState = 2;
        // The layout resource id is the message's argument.
        owner.postMessage(2063, R.layout.fragment_record_new);
    }

    @Override
    public void onCancel(DialogActivity dialogActivity) {
        if (owner.currentDialog != null) {
            owner.currentDialog.dismiss();
        }
        owner.currentDialog = null;
        owner.pageState = 3;
        if (resumeAfterClose) {
            owner.sendCommand(2020);
        }
    }
}
