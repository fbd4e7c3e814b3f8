/*
 * On the main thread, shows one message through the single Toast kept in ToastUtils, creating it
 * from the task's context on first use and afterwards reusing it with new text and duration.
 */
package com.vv51.mvbox.util;

import android.widget.Toast;

class ToastShowTask
    implements Runnable
{

    final ToastTask task;

    ToastShowTask(ToastTask toastTask)
    {
        task = toastTask;
    }

    public void run()
    {
        synchronized (ToastUtils.toastLock)
        {
            if (ToastUtils.toast != null)
            {
                ToastUtils.toast.setText(task.message);
                ToastUtils.toast.setDuration(task.duration);
            } else
            {
                ToastUtils.toast = Toast.makeText(task.context, task.message, task.duration);
            }
            try{
                // A failure in show() is printed, not thrown out of the main-thread message.
                ToastUtils.toast.show();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
