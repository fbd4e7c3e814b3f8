/*
 * Callback for the app update prompt built in startUpdate. Confirming sets step 30 and posts 10,
 * so UpdateHandler starts the download, then closes the dialog. Cancelling a forced update
 * restarts the app through the application object. Cancelling an optional one posts 30 to go on to
 * the library check. Other force values leave the dialog open.
 */
package com.vv51.mvbox.update;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class UpdateDialogListener
    implements DialogActionCallback
{

    @Override
    public void onConfirm(DialogActivity activity)
    {
    	manager.log.info("confirm update");
        manager.updateState.setStep(30);
        manager.handler.obtainMessage(10).sendToTarget();
        activity.finish();
    }

    @Override
    public void onCancel(DialogActivity activity)
    {
    	 if(manager.checkUpdateInfo.getForceUpdate() == 1)
             ((VVApplication)manager.activity.getApplication()).restartApp();
         else
         if(manager.checkUpdateInfo.getForceUpdate() == 0)
        {
            manager.handler.sendEmptyMessage(30);
            activity.finish();
        }
    }

    UpdateDialogListener(UpdateManager updatemanager)
    {
        super();
        manager = updatemanager;
    }

    final UpdateManager manager;
}
