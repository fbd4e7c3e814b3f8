/*
 * Carries the praise button view and its pre-request praise state through a network request, then
 * passes the response to handlePraiseCallback, which posts the UI messages.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class PraiseCallback extends AbstractResponseListener {
    final MyWorksListAdapter adapter;
    final View view;
    final int praiseType;

    PraiseCallback(MyWorksListAdapter adapter, View view, int praiseType) {
        this.adapter = adapter;
        this.view = view;
        this.praiseType = praiseType;
    }

    @Override
    public void onReponse(NetStatus success, String url, String msg) {
        adapter.handlePraiseCallback(view, praiseType, success, url, msg);
    }
}
