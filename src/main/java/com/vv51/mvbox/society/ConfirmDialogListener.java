/*
 * Reacts to a dialog's buttons for the presenter: confirm sends command 1216, and cancel posts
 * message 1021 carrying the text read from the content edit field. Either way the dialog is
 * dismissed and its reference cleared.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogActionCallback;

class ConfirmDialogListener implements DialogActionCallback {

    final SendInfoPresenter owner;

    ConfirmDialogListener(SendInfoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(DialogActivity activity) {
        this.owner.sendCommand(1216);
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
        }
        this.owner.dialog = null;
    }

    @Override
    public void onCancel(DialogActivity activity) {
        this.owner.postMessage(1021, this.owner.getInputText(this.owner.sendInfoViews.getContentEdit()));
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
        }
        this.owner.dialog = null;
    }
}
