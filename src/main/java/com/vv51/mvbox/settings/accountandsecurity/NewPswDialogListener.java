/*
 * Dialog callback for NewPswPage's exit prompt. Both buttons dismiss and clear the page's dialog
 * field, and confirm also sends page command 1013.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class NewPswDialogListener implements DialogActionCallback {
    final NewPswPage page;

    NewPswDialogListener(NewPswPage page) {
        this.page = page;
    }

    @Override
    public void onConfirm(DialogActivity cancellable) {
        if (this.page.dialog != null) {
            this.page.dialog.dismiss();
        }

        this.page.dialog = null;
        // The command is sent after the field is cleared, so it runs with no prompt recorded.
        this.page.sendCommand(1013);
    }

    @Override
    public void onCancel(DialogActivity cancellable) {
        if (this.page.dialog != null) {
            this.page.dialog.dismiss();
        }

        this.page.dialog = null;
    }
}
