/*
 * Handles the re-record confirm dialog from showRecordAgainDialog. Confirm sends 8009. Cancel
 * posts 2017 when playback was on before the dialog opened, pairing with the 2017 posted there.
 * Both buttons dismiss the shared dialog and set it to null.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

class RecordAgainDialogListener implements DialogActionCallback {
    final RecordSaveFragment owner;
    final boolean reopenSave;

    RecordAgainDialogListener(RecordSaveFragment fragment, boolean reopenSave) {
        owner = fragment;
        this.reopenSave = reopenSave;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        owner.sendCommand(8009);
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        owner.dialog = null;
    }

    @Override
    public void onCancel(DialogActivity dialogActivity) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        owner.dialog = null;
        if (reopenSave) {
            owner.postMessage(2017, R.layout.record_mv_save_layout);
        }
    }
}
