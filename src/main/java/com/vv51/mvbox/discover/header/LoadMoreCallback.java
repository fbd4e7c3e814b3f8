/*
 * Handles the network load-more response. On success it appends the parsed entries, shows the next
 * page and advances the offset. On failure it posts 1 or 2, and it posts 7 in every case.
 */
package com.vv51.mvbox.discover.header;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class LoadMoreCallback extends AbstractResponseListener {
    final DiscoverHeaderPresenter presenter;

    LoadMoreCallback(DiscoverHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String data) {
        // Set before the checks, so a failure posted below leads to the empty state instead of a
        // reset.
        presenter.idle = true;
        if (DeviceUtils.checkResponse(presenter.activity, status, url, data)) {
            JSONObject json = ResultHelper.getInstance(presenter.activity).parseJson(data);
            if (json != null && json.getString("retCode").equals("1000")) {
                presenter.appendList(presenter.parseDiscoverList(json));
                Message message = presenter.handler.obtainMessage(10);
                message.obj = json;
                presenter.handler.sendMessage(message);
                // Advanced after appendList, so the page shown there used the previous offset.
                presenter.advanceOffset();
            } else {
                presenter.handler.sendEmptyMessage(2);
            }
        } else {
            presenter.handler.sendEmptyMessage(1);
        }
        presenter.handler.sendEmptyMessage(7);
    }
}
