/*
 * Dialog callback that closes AccountAndSecurityActivity's tipDialog on confirm and ignores
 * cancel, doing the same work as AccountDialogCloseListener.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class AccountDialogDismissListener implements DialogActionCallback {
    final AccountAndSecurityActivity activity;

    AccountDialogDismissListener(AccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(DialogActivity cancellable) {
        if (this.activity.tipDialog != null) {
            this.activity.tipDialog.dismiss();
        }

        // This reset runs unconditionally, so tipDialog is null after confirm whether or not a
        // dialog was showing.
        this.activity.tipDialog = null;
    }

    @Override
    public void onCancel(DialogActivity cancellable) {
    }
}
