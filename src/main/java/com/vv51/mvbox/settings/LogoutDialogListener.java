/*
 * Dialog callback whose confirm starts the presenter's clearCache before dismissing; cancel only
 * dismisses. Both paths null the presenter's confirmDialog.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class LogoutDialogListener implements DialogActionCallback {
    final SettingsPresenter outer;

    LogoutDialogListener(SettingsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        outer.clearCache();
        if (outer.confirmDialog != null)
            outer.confirmDialog.dismiss();
        outer.confirmDialog = null;
    }

    @Override
    public void onCancel(DialogActivity dialogActivity) {
        if (outer.confirmDialog != null)
            outer.confirmDialog.dismiss();
        outer.confirmDialog = null;
    }
}
