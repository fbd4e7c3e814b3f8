/*
 * Handles the reply to the phone-number step of password recovery. On a successful, non-empty body
 * it parses the JSON, builds a string map and hands it to the presenter's onPhoneNumberResult.
 * Failed requests and empty bodies are only logged, so the callback is not called for them. The
 * progress, bitmap and file hooks do nothing.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.util.HashMap;

class PhoneNumberCallback implements ResponseListener {
    final RegainPasswordPresenter presenter;

    PhoneNumberCallback(RegainPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus result, String url, String msg) {
        if (result == NetStatus.eSuccessful) {
            if (!StringUtils2.isEmpty(msg)) {
                presenter.log.info("msg: " + msg);
                HashMap<String, String> map = new HashMap<>();
                JSONObject jsonObject = JSON.parseObject(msg);
                String retCode = jsonObject.getString("retCode");
                // retCode is always put, even when the reply lacks it, in which case the map holds
                // null under that key.
                map.put("retCode", retCode);

                // Only retCode 1028 adds verifyType; any other code reaches the callback with
                // retCode alone.
                if("1028".equals(retCode))
                {
                    String verifyType = jsonObject.getString("verifyType");
                    map.put("verifyType", verifyType);
                }

                if (presenter.callback != null) {
                    presenter.callback.onPhoneNumberResult(map);
                }
            } else {
                presenter.log.error("msg is null");
            }
        } else {
            presenter.log.error("Send phone number request failed, result: " + result);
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
