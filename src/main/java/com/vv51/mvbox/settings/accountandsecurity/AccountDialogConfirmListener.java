/*
 * Dialog callback for AccountAndSecurityActivity. Both buttons dismiss the shared tipDialog and
 * set it to null, and only confirm then sends empty message 8 to the activity's handler.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class AccountDialogConfirmListener implements DialogActionCallback {
    final AccountAndSecurityActivity activity;

    AccountDialogConfirmListener(AccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(DialogActivity cancellable) {
        if (this.activity.tipDialog != null) {
            this.activity.tipDialog.dismiss();
        }

        this.activity.tipDialog = null;
        // The message goes out after the field is cleared, so whatever handles message 8 finds
        // tipDialog already null.
        this.activity.handler.sendEmptyMessage(8);
    }

    @Override
    public void onCancel(DialogActivity cancellable) {
        if (this.activity.tipDialog != null) {
            this.activity.tipDialog.dismiss();
        }

        this.activity.tipDialog = null;
    }
}
