/*
 * Handles the server reply to a request for an SMS verification code. It parses the JSON body,
 * copies the fields that match the returned retCode into a string map, and passes that map to the
 * owning presenter's callback. Failed or empty replies are only logged, and the callback is not
 * invoked.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 获取短信验证码回调
 *
 */
class VerifyCodeCallback implements ResponseListener {
    final RegistrationPresenter owner;
    VerifyCodeCallback(RegistrationPresenter owner) {
        this.owner = owner;
    }
    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {
    }

    @Override
    public void onProgress(String url, float progress) {
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        if (DeviceUtils.checkResponse(owner.context, status, url, result)) {
            if (NetStatus.eSuccessful == status) {
                if (!StringUtils2.isEmpty(result)) {
                    // The map always gets "retCode", even when it is null. Other keys depend on
                    // the code, so the receiver must branch on retCode.
                    Map<String, String> params = new HashMap<String, String>();
                    JSONObject root = JSON.parseObject(result);
                    String retCode = root.getString("retCode");
                    // For code "1000", the server's "reSendTIme" value is stored under the key
                    // "resendTime".
                    if ("1000".equals(retCode)) {
                        String verifyCode = root.getString("verifyCode");
                        String reSendTIme = root.getString("reSendTIme");
                        params.put("retCode", retCode);
                        params.put("verifyCode", verifyCode);
                        params.put("resendTime", reSendTIme);
                    } else if ("1028".equals(retCode)) {
                        String verifyType = root.getString("verifyType");
                        params.put("retCode", retCode);
                        params.put("verifyType", verifyType);
                    } else {
                        params.put("retCode", retCode);
                    }
                    // Called for every code, not just "1000". Unlike the login callback, this is
                    // the only path that reaches the callback.
                    if (owner.callback != null) {
                        owner.callback.onVerifyCodeResult((HashMap<String, String>) params);
                    }
                    owner.log.info("retCode:" + retCode);
                } else {
                    owner.log.error("msg is null");
                }
            } else {
                // No callback is made here or on an empty body, so the receiver hears nothing on
                // these paths.
                owner.log.error("Request failed, result: " + status);
            }
        }
    }
}
