/*
 * Callback for the library restart dialog. Confirming and cancelling both call
 * UpdateManager.restartApp, so either button closes the dialog, relaunches the app and ends the
 * process.
 */
package com.vv51.mvbox.update;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class RestartDialogListener
    implements DialogActionCallback
{

    @Override
    public void onConfirm(DialogActivity activity)
    {
    	manager.restartApp(activity);
    }

    @Override
    public void onCancel(DialogActivity activity)
    {
    	manager.restartApp(activity);
    }

    RestartDialogListener(UpdateManager updatemanager)
    {
        super();
        manager = updatemanager;
    }

    final UpdateManager manager;
}
