/*
 * Network response listener for a share praise request. It keeps the clicked view and row
 * position, and passes them to the adapter's handleSharePraiseResult together with the status, URL
 * and response body. It mirrors FirstActionCallback, which handles work praises.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class SecondActionCallback extends AbstractResponseListener {
    final View view;

    final int position;

    final MySpaceAdapter adapter;

    SecondActionCallback(final MySpaceAdapter adapter, final View view, final int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onReponse(final NetStatus netStatus, final String url,
                          final String result) {
        this.adapter.handleSharePraiseResult(this.view, this.position,
                                            netStatus, url, result);
    }
}
