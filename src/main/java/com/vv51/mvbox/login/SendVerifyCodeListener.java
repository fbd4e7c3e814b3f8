/*
 * Network callback for the send-verify-code request that forwards its reply to the presenter. Only
 * onReponse does work: once DeviceUtils.checkResponse accepts the reply, a successful non-empty
 * body is logged and handed unchanged to presenter.callback.onRegistrationFinished. Empty bodies
 * and failed statuses are only logged, and the progress, file and bitmap callbacks do nothing.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;

/** 发送验证码请求的响应 */
class SendVerifyCodeListener implements ResponseListener {

    final RegistrationPresenter presenter;

    SendVerifyCodeListener(RegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(String url, float progressValue) {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {
    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        // When checkResponse rejects the reply, handling stops before any logging or callback.
        if (!DeviceUtils.checkResponse(presenter.context, status, url, msg))
            return;

        if (status == NetStatus.eSuccessful) {
            if (!StringUtils2.isEmpty(msg)) {
                presenter.log.info(msg);
                // With no callback set, a successful body is only logged.
                if (presenter.callback != null) {
                    presenter.callback.onRegistrationFinished(msg);
                }
            } else {
                presenter.log.info("msg is null");
            }
        } else {
            presenter.log.error("Send verify code request failed, result: " + status);
        }
    }
}
