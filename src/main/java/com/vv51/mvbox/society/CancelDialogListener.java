/*
 * Handles the two buttons of a dialog owned by the presenter: confirming sends command 1023 first,
 * and both paths dismiss any open dialog and clear the owner's dialog field.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogActionCallback;

class CancelDialogListener implements DialogActionCallback {

    final SendInfoPresenter owner;

    CancelDialogListener(SendInfoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(DialogActivity activity) {
        this.owner.sendCommand(1023);
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
        }
        // Cleared even when it was already null, so later null checks on the owner see no open
        // dialog.
        this.owner.dialog = null;
    }

    @Override
    public void onCancel(DialogActivity activity) {
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
        }
        this.owner.dialog = null;
    }
}
