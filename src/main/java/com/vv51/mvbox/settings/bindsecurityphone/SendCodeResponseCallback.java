/*
 * Receives the response to a send-code request. A failed check ends the call, and it posts 120
 * only when the login is invalid. A good response is parsed into a map holding retCode, plus
 * verifyType when retCode is "1028", and is posted as message 104, which the handler passes to
 * onGetOldVerifyCodeFinish.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.HashMap;

class SendCodeResponseCallback extends AbstractResponseListener {
    final boolean flag;
    final BindSecurityPhonePresenter owner;

    SendCodeResponseCallback(BindSecurityPhonePresenter presenter, boolean flag) {
        owner = presenter;
        this.flag = flag;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String result) {
        boolean success = DeviceUtils.checkResponse(owner.activity, netStatus, url, result);
        if (!success) {
            if (netStatus == NetStatus.eLoginInvalid) {
                owner.handler.sendEmptyMessage(120);
            }
            return;
        }
        Message msg = owner.handler.obtainMessage(104);
        HashMap<String, String> info = new HashMap<String, String>();// 返回结果
        // getString returns null for an absent key, so a body lacking retCode puts a null value in
        // the map.
        JSONObject jobj = JSON.parseObject(result);
        String retCode = jobj.getString("retCode");
        info.put("retCode", retCode);
        if ("1028".equals(retCode)) {
            info.put("verifyType", jobj.getString("verifyType"));
        }
        msg.obj = info;
        // The constructor flag is passed on as arg2, 1 for true and 0 for false, so the message
        // 104 handler can read it.
        msg.arg2 = flag ? 1 : 0;
        owner.handler.sendMessage(msg);
    }
}
