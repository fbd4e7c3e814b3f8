/*
 * Handles the two buttons of the player's dialog. Confirm opens the account manager activity, and
 * both buttons dismiss the owner's dialog.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.content.Intent;

import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class MvPlayerDialogListener implements DialogActionCallback {
    final MvPlayerControl owner;

    MvPlayerDialogListener(MvPlayerControl mvPlayerControl) {
        owner = mvPlayerControl;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        // The account screen is started from the dialog activity before the dialog is dismissed.
        Intent intent = new Intent(dialogActivity, AccountManagerActivity.class);
        dialogActivity.startActivity(intent);
        owner.dialog.dismiss();
    }

    @Override
    public void onCancel(DialogActivity dialogActivity) {
        owner.dialog.dismiss();
    }
}
