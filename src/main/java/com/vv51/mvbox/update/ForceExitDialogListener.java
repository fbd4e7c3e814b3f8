/*
 * Callback for the forced-update failure dialog shown by showDownloadError. Confirming asks the
 * application object to restart the app, and cancelling does nothing.
 */
package com.vv51.mvbox.update;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class ForceExitDialogListener
    implements DialogActionCallback
{

    @Override
    public void onConfirm(DialogActivity activity)
    {
    	((VVApplication)manager.activity.getApplication()).restartApp();
    }

    @Override
    public void onCancel(DialogActivity activity)
    {
    }

    ForceExitDialogListener(UpdateManager updatemanager)
    {
        super();
        manager = updatemanager;
    }

    final UpdateManager manager;
}
