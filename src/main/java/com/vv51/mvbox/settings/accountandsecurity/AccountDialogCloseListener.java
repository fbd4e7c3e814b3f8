/*
 * Dialog callback for AccountAndSecurityActivity. Confirm dismisses the activity's shared
 * tipDialog and clears the reference. Cancel does nothing.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class AccountDialogCloseListener implements DialogActionCallback {
    final AccountAndSecurityActivity activity;

    AccountDialogCloseListener(AccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(DialogActivity cancellable) {
        if (this.activity.tipDialog != null) {
            this.activity.tipDialog.dismiss();
        }

        // The field is cleared even when it was already null, so after confirm tipDialog is always
        // null and a later null check on it sees no open prompt.
        this.activity.tipDialog = null;
    }

    @Override
    public void onCancel(DialogActivity cancellable) {
    }
}
