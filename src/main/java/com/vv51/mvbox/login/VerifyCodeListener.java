/*
 * Network callback for the get-verify-code request. It passes a successful, non-empty reply body
 * unchanged to presenter.callback.onSendPhoneNumberResult once DeviceUtils.checkResponse has
 * accepted it. Empty bodies and failed statuses are logged without reaching the callback, and the
 * progress, file and bitmap callbacks are left empty.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;

/** 获取验证码请求的响应 */
class VerifyCodeListener implements ResponseListener {

    final RegistrationPresenter presenter;

    VerifyCodeListener(RegistrationPresenter presenter) {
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
        // A rejected reply ends handling here, with nothing logged by this listener.
        if (!DeviceUtils.checkResponse(presenter.context, status, url, msg))
            return;

        if (status == NetStatus.eSuccessful) {
            if (!StringUtils2.isEmpty(msg)) {
                presenter.log.info(msg);
                // The presenter's callback may be null; in that case only the log entry remains.
                if (presenter.callback != null) {
                    presenter.callback.onSendPhoneNumberResult(msg);
                }
            } else {
                presenter.log.info("msg is null");
            }
        } else {
            presenter.log.error("Get verify code request failed, result: " + status);
        }
    }
}
