/*
 * Counts responses for the HTTP test. Every reply, whatever its status or body, schedules a
 * CountUpdateRunnable on the activity's UI thread, where its button can be changed.
 */
package com.vv51.mvbox.test;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class HttpResponseCallback extends AbstractResponseListener {
    final HttpRequestRunnable owner;

    HttpResponseCallback(HttpRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus status, String url, String response) {
        owner.activity.runOnUiThread(new CountUpdateRunnable(this));
    }
}
