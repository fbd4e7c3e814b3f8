/*
 * Handles the associated-song response. A successful reply that passes the check goes to the
 * handler as message 15 for parsing. A reply that fails the check shows a network-failure or
 * timeout toast and sends message 9, so the result page shows its load-failed state.
 */
package com.vv51.mvbox.musicbox.search;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ToastUtils;

/**
 * 访问关联歌曲数据的回调
 */
class AssoSongCallback extends AbstractResponseListener {
    final SearchPresenter presenter;

    AssoSongCallback(SearchPresenter searchPresenter)
    {
        presenter = searchPresenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String jsonString) {
        presenter.logger.debug("m_HttpAssoSongCallback success :"
                        + status + " url:" + url + " msg:"
                        + jsonString);
        if (DeviceUtils.checkResponseWithToast(presenter.activity, status,
                url, jsonString, false)) {
            // A reply that passes the check but has a status other than eSuccessful sends no
            // message at all.
            if (status == NetStatus.eSuccessful) {
                // 解析返回数据。
                presenter.sendMessage(presenter.handler
                        .obtainMessage(
                                15,
                                jsonString));
            }

        } else {
            // Any failing status other than eNetworkFailure, not only a timeout, gets the timeout
            // text here.
            if (status == NetStatus.eNetworkFailure)
                ToastUtils.showToast(presenter.activity, 
                        presenter.networkFailureText, 0);
            else
                ToastUtils.showToast(presenter.activity, 
                        presenter.networkTimeoutText, 0);
            presenter.sendMessage(presenter.handler.obtainMessage(
                    9, jsonString));
        }
    }   
}
