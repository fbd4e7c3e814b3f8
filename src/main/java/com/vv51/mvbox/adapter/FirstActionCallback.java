/*
 * Network response listener for a work praise request. It keeps the clicked view and row position,
 * and passes them to the adapter's handleWorkPraiseResult together with the status, URL and
 * response body.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class FirstActionCallback extends AbstractResponseListener {
    final View view;

    final int position;

    final MySpaceAdapter adapter;

    FirstActionCallback(final MySpaceAdapter adapter, final View view, final int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onReponse(final NetStatus netStatus, final String url,
                          final String result) {
        this.adapter.handleWorkPraiseResult(this.view, this.position, netStatus, url, result);
    }
}
