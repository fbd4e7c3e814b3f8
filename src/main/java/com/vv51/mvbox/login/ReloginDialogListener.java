/*
 * Handles the buttons of the login-invalid dialog that ReloginTask shows. Confirm starts
 * AccountManagerActivity from the dialog and closes the dialog; cancel only closes it.
 */
package com.vv51.mvbox.login;

import android.content.Intent;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class ReloginDialogListener implements DialogActionCallback
{
    final ReloginTask reloginTask;

    ReloginDialogListener(ReloginTask arg_0)
    {
        this.reloginTask = arg_0;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity)
    {
        dialogActivity
                .startActivity(new Intent(dialogActivity, AccountManagerActivity.class));
        dialogActivity.finish();
    }

    @Override
    public void onCancel(DialogActivity dialogActivity)
    {
        dialogActivity.finish();
    }
}
