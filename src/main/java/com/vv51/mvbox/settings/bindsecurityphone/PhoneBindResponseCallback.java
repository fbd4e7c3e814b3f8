/*
 * Receives the bind request's response. The check shows a toast on failure, posts 120 only for an
 * invalid login, and otherwise stops. A good response is logged and parsed into a map holding
 * retCode, plus verifyType when retCode is "1028". The map is posted as message 110, which the
 * handler passes to onVerifyCodeFinish.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.HashMap;

class PhoneBindResponseCallback extends AbstractResponseListener {
    final BindSecurityPhonePresenter owner;

    PhoneBindResponseCallback(BindSecurityPhonePresenter presenter) {
        owner = presenter;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String result) {
        boolean success = DeviceUtils.checkResponseWithToast(owner.activity, netStatus, url, result, true);
        if (!success) {
            if (netStatus == NetStatus.eLoginInvalid) {
                owner.handler.sendEmptyMessage(120);
            }
            return;
        }
        // No flag is set here, so arg2 stays at the obtained message's default of 0.
        Message msg = owner.handler.obtainMessage(110);
        owner.logger.info("msg: " + result);
        HashMap<String, String> info = new HashMap<String, String>();// 返回结果
        JSONObject jobj = JSON.parseObject(result);
        String retCode = jobj.getString("retCode");
        info.put("retCode", retCode);
        if ("1028".equals(retCode)) {
            info.put("verifyType", jobj.getString("verifyType"));
        }
        msg.obj = info;
        owner.handler.sendMessage(msg);
    }
}
