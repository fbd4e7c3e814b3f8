/*
 * Callback for the forced download dialog. Confirming sets step 40 and posts 10, so UpdateHandler
 * runs gotoInstall on the downloaded APK; cancelling does nothing.
 */
package com.vv51.mvbox.update;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class SoDownloadDialogListener
    implements DialogActionCallback
{

    @Override
    public void onConfirm(DialogActivity activity)
    {
        manager.updateState.setStep(40);
        manager.handler.sendEmptyMessage(10);
    }

    @Override
    public void onCancel(DialogActivity activity)
    {
    }

    SoDownloadDialogListener(UpdateManager updatemanager)
    {
        super();
        manager = updatemanager;
    }

    final UpdateManager manager;
}
