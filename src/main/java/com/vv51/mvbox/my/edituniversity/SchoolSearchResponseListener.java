/*
 * Receives search responses and drops any whose URL is not the latest pending query. Failures are
 * reported as 6002, and parsed school lists are sent as message 0 on the handler.
 */
package com.vv51.mvbox.my.edituniversity;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

class SchoolSearchResponseListener extends AbstractResponseListener {

    final SchoolSearchHandler presenter;

    SchoolSearchResponseListener(SchoolSearchHandler parent){
        presenter = parent;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String data) {
        // Ignore responses to outdated queries
        synchronized (presenter.activity){
            if (!presenter.pendingQuery.equals(url)) return;
        }
        // A failed network check and unparseable JSON both end as 6002, which the presenter shows
        // as a failure toast.
        boolean success = DeviceUtils.checkResponseWithToast(presenter.activity, netStatus, url, data, false);
        if (!success) {
            presenter.handler.sendEmptyMessage(6002);
            return;
        }
        JSONObject json = presenter.jsonParser.parseJson(data);
        if (json == null) {
            presenter.handler.sendEmptyMessage(6002);
        } else {
            // What 0 marks a raw result; SearchMessageCallback re-sends it as 6000 addressed to
            // the edit screen.
            presenter.handler.sendMessage(presenter.handler.obtainMessage(0, ResponseParser.parseSchools(json)));
        }
    }
}
