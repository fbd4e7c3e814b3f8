/*
 * Handles the two buttons of the dialog that onBackRequested shows while an accompaniment is still
 * downloading. Confirm tears down the download progress and the previews and sends command 8012.
 * Cancel only closes the dialog, so the download and its polling carry on. Both paths dismiss the
 * fragment's hintDialog and clear the reference.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import com.vv51.mvbox.ui.action.RecordState;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class AccompanyExitDialogCallback implements DialogActionCallback{
    final PrepareRecordFragment fragment;
    final RecordState action;

    AccompanyExitDialogCallback(PrepareRecordFragment fragment, RecordState action){
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onConfirm(DialogActivity dialog) {
        if(fragment.downloadProgressView.getVisibility() == View.VISIBLE) {
            fragment.downloadProgressView.resetFlakes();
            fragment.downloadProgressView.setVisibility(View.GONE);
        }
        if(action == RecordState.DOWNACCOMPANY) {
            // Stops the 20002 progress polling, so no refresh lands on a bar that is now gone.
            fragment.handler.removeMessages(20002);
        }
        fragment.clearPreviewViews();
        fragment.sendCommand(8012);
        if(fragment.hintDialog != null){
            fragment.hintDialog.dismiss();
        }
        fragment.hintDialog = null;
    }

    @Override
    public void onCancel(DialogActivity dialog) {
        if(fragment.hintDialog != null){
            fragment.hintDialog.dismiss();
        }
        fragment.hintDialog = null;
    }
}
