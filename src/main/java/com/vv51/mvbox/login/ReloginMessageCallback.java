/*
 * Handles a delayed retry message from ReloginTask: it clears dialogShowing and runs the shared
 * task again.
 */
package com.vv51.mvbox.login;

import android.os.Handler;
import android.os.Message;

class ReloginMessageCallback implements Handler.Callback
{
    final ReloginTask reloginTask;

    ReloginMessageCallback(ReloginTask arg_0)
    {
        this.reloginTask = arg_0;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        reloginTask.dialogShowing = false;
        ReloginHelper.reloginTask.run();
        return false;
    }
}
