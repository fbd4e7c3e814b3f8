/*
 * Callback for the record fragment's exit dialog. Confirming hides and resets the download
 * progress view if it is visible, sends 2043, clears the current dialog and sets pageState to 2.
 * Cancelling clears the dialog, sets pageState to 3, and resumes with 2020 only for a dialog built
 * in recording mode.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import com.vv51.mvbox.ui.action.RecordState;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class RecordExitDialogListener implements DialogActionCallback {

    final RecordFragment owner;
    /**
     * Recording state captured when the listener was built; only RecordState.RECORDING makes
     * cancel send 2020.
     */
    final RecordState mode;

    RecordExitDialogListener(RecordFragment owner, RecordState mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        // The flakes are reset only while the view is visible, just before it is hidden.
        if (owner.downProgressView.getVisibility() == View.VISIBLE) {
            owner.downProgressView.resetFlakes();
            owner.downProgressView.setVisibility(View.GONE);
        }
        owner.sendCommand(2043);
        if (owner.currentDialog != null) {
            owner.currentDialog.dismiss();
        }
        owner.currentDialog = null;
        owner.pageState = 2;
    }

    @Override
    public void onCancel(DialogActivity dialogActivity) {
        if (owner.currentDialog != null) {
            owner.currentDialog.dismiss();
        }
        owner.currentDialog = null;
        owner.pageState = 3;
        if (mode == RecordState.RECORDING) {
            owner.sendCommand(2020);
        }
    }
}
