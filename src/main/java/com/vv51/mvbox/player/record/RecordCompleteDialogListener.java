/*
 * Handles the buttons of the completion dialog. Confirm sends 10004, which marks completion in
 * progress. Both buttons dismiss the dialog and set pageState to 2 on confirm or 3 on cancel,
 * values that onFragmentPause and onFragmentResume reset to 0 in place of their usual work.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class RecordCompleteDialogListener implements DialogActionCallback {
    final RecordMvFragment fragment;

    RecordCompleteDialogListener(RecordMvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogActivity activity) {
        if (fragment.uiHandler != null) {
            fragment.uiHandler.sendEmptyMessage(10004);
        }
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
