/*
 * Reacts to the confirm dialog shown by showIntoSingingDialog. Both buttons dismiss the fragment's
 * shared dialog field and set it to null, so the next dialog builder starts from an empty field.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

class IntoSingingDialogListener implements DialogActionCallback {
    final RecordSaveFragment owner;
    final boolean reopenSave;

    IntoSingingDialogListener(RecordSaveFragment fragment, boolean reopenSave) {
        owner = fragment;
        this.reopenSave = reopenSave;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        owner.dialog = null;
        // Confirm does not post 2017 again even if playback was on before the dialog. It switches
        // the activity to type 2 instead.
        owner.recordActivity.setCurrentType(2);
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
