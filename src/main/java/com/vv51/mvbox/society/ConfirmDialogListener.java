package com.vv51.mvbox.society;

import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogActionCallback;

/**
 * Neither button only closes. Confirm sends 1216, and cancel sends 1021 with the payload built
 * from the current input text.
 */
class ConfirmDialogListener implements DialogActionCallback {

    final SendInfoPresenter owner;

    ConfirmDialogListener(SendInfoPresenter owner0) {
        this.owner = owner0;
    }

    @Override
    public void onConfirm(DialogActivity activity) {
        this.owner.sendEmpty(1216);
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
        }
        this.owner.dialog = null;
    }

    @Override
    public void onCancel(DialogActivity activity) {
        this.owner.sendWithObject(1021, this.owner.buildPayload(this.owner.sendInfoViews.getInputText()));
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
        }
        this.owner.dialog = null;
    }
}
