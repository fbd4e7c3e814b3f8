/*
 * Shows toasts from any thread: showToast starts a short-lived thread whose ToastTask posts to the
 * main looper, where ToastShowTask updates the shared Toast under toastLock.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils
{

    static Handler mainHandler = new Handler(Looper.getMainLooper());
    static Object toastLock = new Object();
    static Toast toast = null;

    public static void showToast(Context context, String message, int duration)
    {
        new Thread(new ToastTask(message, duration, context)).start();
    }

}
