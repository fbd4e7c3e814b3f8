/*
 * Relays a finished praise request to the adapter's handlePraiseResponse, adding the view and int
 * captured when the request was sent to the status, url and body from the network layer.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

/**
 * Carries the praise view and the type that was sent, here named position, into
 * handlePraiseResponse.
 */
class MyWorksPraiseCallback extends AbstractResponseListener {
    final MyWorksAdapter adapter;
    final View view;
    final int position;

    MyWorksPraiseCallback(MyWorksAdapter adapter, View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        // This class only forwards the call; any parsing or view update is left to the adapter.
        adapter.handlePraiseResponse(view, position, status, url, msg);
    }
}
