/*
 * Wraps one GET request in a Runnable so an executor can issue it off the caller's thread. The
 * context, URL and listener are fixed at construction.
 */
package com.vv51.mvbox.test;

import android.content.Context;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;

class BatchRequestRunnable implements Runnable {
    private final Context context;
    private final String url;
    private final AbstractResponseListener callback;

    public BatchRequestRunnable(Context context, String url, AbstractResponseListener responseCallback) {
        this.context = context;
        this.url = url;
        this.callback = responseCallback;
    }

    @Override
    public void run() {
        // A new NetRequest is built on every run, so one instance can be executed repeatedly
        // without sharing request state.
        new NetRequest(true, true, context)
                .get(url, callback);
    }
}
