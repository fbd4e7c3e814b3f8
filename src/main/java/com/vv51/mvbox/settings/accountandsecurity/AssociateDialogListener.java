/*
 * Dialog callback for AssociateThirdPartActivity. Both buttons dismiss and clear the activity's
 * dialog field. Confirm then sends message 3, which AssociateHandler answers by calling
 * handleOperClick.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class AssociateDialogListener implements DialogActionCallback {
    final AssociateThirdPartActivity activity;

    AssociateDialogListener(AssociateThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(DialogActivity cancellable) {
        if (this.activity.dialog != null) {
            this.activity.dialog.dismiss();
        }

        this.activity.dialog = null;
        // The dialog field is cleared before message 3 is queued, so handleOperClick runs with no
        // prompt recorded as open.
        this.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onCancel(DialogActivity cancellable) {
        if (this.activity.dialog != null) {
            this.activity.dialog.dismiss();
        }

        this.activity.dialog = null;
    }
}
