/*
 * Dialog callback for the storage warning that StorageMonitor shows. Confirm and cancel both just
 * dismiss the dialog, so the user's choice has no other effect.
 */
package com.vv51.mvbox.devicestate;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;

/**
 * SD卡对话框事件
 */
class StorageDialogListener implements DialogActionCallback {

    final StorageMonitor monitor;

    final DialogBuilder dialog;


    StorageDialogListener(StorageMonitor _monitor, DialogBuilder _dialog) {
        monitor = _monitor;
        dialog  = _dialog;
    }

    @Override
    public void onConfirm(DialogActivity activity) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogActivity activity) {
        dialog.dismiss();
    }
}
