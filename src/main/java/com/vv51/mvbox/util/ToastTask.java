/*
 * Carries one toast's message, duration and context, and when run posts them to the main-thread
 * handler inside a ToastShowTask.
 */
package com.vv51.mvbox.util;

import android.content.Context;

final class ToastTask implements Runnable
{

    final String message;
    final int duration;
    final Context context;

    ToastTask(String message, int duration, Context context)
    {
        this.message = message;
        this.duration = duration;
        this.context = context;
    }

    public void run()
    {
        ToastUtils.mainHandler.post(new ToastShowTask(this));
    }
}
