/*
 * Handles the feed response that tryRefresh starts. On success it replaces the header and posts 6,
 * reloads the list from offset 0, and posts 8 to rebuild the visible lists. Failures post 1 or 2.
 */
package com.vv51.mvbox.discover.header;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class RefreshCallback extends AbstractResponseListener {
    final DiscoverHeaderPresenter presenter;

    RefreshCallback(DiscoverHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String data) {
        presenter.idle = true;
        if (DeviceUtils.checkResponseWithToast(presenter.activity, status, url, data, false)) {
            JSONObject json = ResultHelper.getInstance(presenter.activity).parseJson(data);
            if (json != null && json.getString("retCode").equals("1000")) {
                // The header is updated and message 6 is queued before the list is reloaded.
                presenter.setHeaderFromJson(json);
                presenter.handler.sendEmptyMessage(6);
                presenter.onDataLoaded(presenter.parseDiscoverList(json));
                Message message = presenter.handler.obtainMessage(8);
                message.obj = json;
                presenter.handler.sendMessage(message);
            } else {
                presenter.handler.sendEmptyMessage(2);
            }
        } else {
            presenter.handler.sendEmptyMessage(1);
        }
        // Sent on every path, so loading is cleared and a later tryRefresh can run.
        presenter.handler.sendEmptyMessage(7);
    }
}
