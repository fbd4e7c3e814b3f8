/*
 * Callback of a confirm dialog: both buttons dismiss and forget the presenter's confirmDialog, and
 * only confirm goes on to doLogout.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class DialogCloseListener implements DialogActionCallback {
    final SettingsPresenter outer;

    DialogCloseListener(SettingsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        // The field is nulled whether or not a dialog was set, so later code sees no open dialog.
        if (outer.confirmDialog != null)
            outer.confirmDialog.dismiss();
        outer.confirmDialog = null;
        outer.doLogout();
    }

    @Override
    public void onCancel(DialogActivity dialogActivity) {
        if (outer.confirmDialog != null)
            outer.confirmDialog.dismiss();
        outer.confirmDialog = null;
    }
}
