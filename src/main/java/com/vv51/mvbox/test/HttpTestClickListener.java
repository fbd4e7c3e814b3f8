/*
 * Forwards a click to the HTTP test activity's sendRequests method; the listener keeps no state of
 * its own.
 */
package com.vv51.mvbox.test;

import android.view.View;

class HttpTestClickListener implements View.OnClickListener {
    final TestHttpActivity activity;

    HttpTestClickListener(TestHttpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendRequests();
    }
}
