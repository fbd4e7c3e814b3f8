package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

/**
 * Confirming sends 8003, which resets playback on the next resume. pageState records the choice so
 * the resume after the dialog is handled.
 */
class RecordMvAgainDialogListener implements DialogActionCallback {
    final RecordMvFragment fragment;

    RecordMvAgainDialogListener(RecordMvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogActivity activity) {
        fragment.sendCommand(8003);
        if (fragment.currentDialog != null) {
            fragment.currentDialog.dismiss();
        }
        fragment.currentDialog = null;
        fragment.pageState = 2;
    }

    @Override
    public void onCancel(DialogActivity activity) {
        if (fragment.currentDialog != null) {
            fragment.currentDialog.dismiss();
        }
        fragment.currentDialog = null;
        fragment.pageState = 3;
    }
}
