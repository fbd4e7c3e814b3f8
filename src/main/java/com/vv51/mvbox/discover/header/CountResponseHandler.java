/*
 * Handles the reply to a count sync started by DiscoverCountPresenter. A reply that arrives after
 * the handler has been deactivated, or that fails the response check, is dropped. Parsed data
 * replaces the local count with its "amount" and ends the request. Unparsable data schedules a
 * retry through the presenter's handler.
 */
package com.vv51.mvbox.discover.header;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * 网络请求响应处理
 */
class CountResponseHandler extends AbstractResponseListener {
    /**
     * Cleared by the presenter when a newer request replaces this one or sync is disabled, so a
     * late reply cannot overwrite the count.
     */
    private boolean active = true;
    final DiscoverCountPresenter presenter;

    CountResponseHandler(DiscoverCountPresenter presenter) {
        this.presenter = presenter;
    }

    public synchronized void setActive(boolean enabled) {
        active = enabled;
    }

    @Override
    public synchronized void onReponse(NetStatus status, String url, String result) {
        // Holding the presenter's lock keeps this update from interleaving with the presenter's
        // synchronized request and setEnabled, which change active and requesting.
        synchronized (presenter) {
            if (!active
                    || !DeviceUtils.checkResponseWithToast(presenter.context, status, url, result, false)) {
                return;
            }

            JSONObject data = presenter.account.parseJson(result);
            if (data != null) {
                int count = data.getIntValue("amount");
                presenter.counter.setCount(count);

                // requesting is cleared only here, so after a failed or dropped reply the
                // presenter still counts this request as in flight.
                presenter.requesting = false;
            } else {
                // 错误 或 计数无效
                presenter.handler.sendMessageDelayed(presenter.handler.obtainMessage(0), 30000);
            }
        }
    }
}
