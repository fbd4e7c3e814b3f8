/*
 * Handles the two buttons of the login prompt that the web page screen shows before sharing:
 * confirm opens the account screen, and either button then dismisses that screen's dialog.
 */
package com.vv51.mvbox.util.sharingactivity;

import android.content.Intent;

import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class DialogCallbackHandler
    implements DialogActionCallback
{

    final WebPageActivity activity;

    DialogCallbackHandler(WebPageActivity webPageActivity)
    {
        activity = webPageActivity;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity)
    {
        Intent intent = new Intent(dialogActivity, AccountManagerActivity.class);
        dialogActivity.startActivity(intent);
        // The dialog field is read at click time, so it must already hold the prompt built by
        // showLoginDialog.
        activity.dialog.dismiss();
    }

    @Override
    public void onCancel(DialogActivity dialogActivity)
    {
        activity.dialog.dismiss();
    }
}
