/*
 * Handles the time request. On success it stores newTime, which parseDiscoverList stamps on
 * entries and tryRefresh requires, and posts 3 to try a refresh; failures post 1 or 2. Unlike the
 * feed callbacks, it leaves idle unchanged and posts no 7.
 */
package com.vv51.mvbox.discover.header;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class TimeRequestCallback extends AbstractResponseListener {
    final DiscoverHeaderPresenter presenter;

    TimeRequestCallback(DiscoverHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String data) {
        if (DeviceUtils.checkResponse(presenter.activity, status, url, data)) {
            JSONObject json = ResultHelper.getInstance(presenter.activity).parseJson(data);
            if (json != null && json.getString("retCode").equals("1000")) {
                presenter.newTime = json.getString("newTime");
                presenter.handler.sendEmptyMessage(3);
            } else {
                presenter.handler.sendEmptyMessage(2);
            }
        } else {
            presenter.handler.sendEmptyMessage(1);
        }
    }
}
