/*
 * Network response listener that turns a server reply into a message for
 * AccountAndSecurityActivity's handler. A reply accepted by DeviceUtils.checkResponseWithToast is
 * parsed as JSON and sent as message 9, carrying a Map with retCode, plus verifyType when retCode
 * is "1028". If the check fails with status eLoginInvalid, empty message 12 is sent instead; other
 * failures send nothing.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

class AccountResponseHandler extends AbstractResponseListener {
    final AccountAndSecurityActivity activity;

    AccountResponseHandler(AccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String msg) {
        if (DeviceUtils.checkResponseWithToast(this.activity, netStatus, url, msg, true)) {
            // obtainMessage returns a pooled Message already targeted at this handler, so the
            // sendMessage below delivers it there with what 9 set.
            Message message = this.activity.handler.obtainMessage(9);
            this.activity.logger.info("msg: " + msg);
            Map map = new HashMap();
            JSONObject object = JSON.parseObject(msg);
            String retCode = object.getString("retCode");
            map.put("retCode", retCode);
            // The constant is written first, so a reply with no retCode (null) simply skips this
            // branch instead of throwing.
            if ("1028".equals(retCode)) {
                map.put("verifyType", object.getString("verifyType"));
            }

            message.obj = map;
            this.activity.handler.sendMessage(message);
        } else if (netStatus == NetStatus.eLoginInvalid) {
            this.activity.handler.sendEmptyMessage(12);
        }

    }
}
