/*
 * Receives the reply to the request sent by RegainPasswordPresenter.sendNewPassword. When
 * DeviceUtils.checkResponse accepts it, the raw body is logged and passed unparsed to
 * onNewPasswordResult. Only onReponse acts; the progress, bitmap and file hooks are empty.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.DeviceUtils;

import java.io.File;

class NewPasswordCallback implements ResponseListener {

    final RegainPasswordPresenter presenter;
    NewPasswordCallback(RegainPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus result, String url, String msg) {
        // A rejected response is not forwarded, so the UI gets no callback for it.
        if (DeviceUtils.checkResponse(presenter.context, result, url, msg)) {
            presenter.log.info("msg: " + msg);
            if (presenter.callback != null) {
                presenter.callback.onNewPasswordResult(msg);
            }
        }
    }

    @Override
    public void onProgress(String url, float progress) {

    }

    @Override
    public void onGetBitmapReponse(NetStatus result, String url, Bitmap bm) {

    }

    @Override
    public void onGetFileReponse(NetStatus result, String url, File file) {

    }
}
