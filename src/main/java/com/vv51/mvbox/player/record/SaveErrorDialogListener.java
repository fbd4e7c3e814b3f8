/*
 * Handles the confirm-only error dialog from showErrorDialog. Confirm posts 2017 if playback was
 * on, sends 8010 as the back dialog's confirm does, then dismisses the shared dialog and sets it
 * to null.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

class SaveErrorDialogListener implements DialogActionCallback {
    final RecordSaveFragment owner;
    final boolean reopenSave;

    SaveErrorDialogListener(RecordSaveFragment fragment, boolean reopenSave) {
        owner = fragment;
        this.reopenSave = reopenSave;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        if (reopenSave) {
            owner.postMessage(2017, R.layout.record_mv_save_layout);
        }
        owner.sendCommand(8010);
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        owner.dialog = null;
    }

    @Override
    public void onCancel(DialogActivity dialogActivity) {
    }
}
