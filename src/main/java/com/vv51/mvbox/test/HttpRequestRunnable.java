/*
 * Issues one GET to the stored URL, with the HTTP test activity as the context. Each response goes
 * to a new HttpResponseCallback.
 */
package com.vv51.mvbox.test;

import com.vv51.mvbox.net.NetRequest;

class HttpRequestRunnable implements Runnable {
    final TestHttpActivity activity;
    final String url;

    HttpRequestRunnable(TestHttpActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        new NetRequest(true, true, activity)
                .get(url, new HttpResponseCallback(this));
    }
}
