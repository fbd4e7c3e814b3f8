/*
 * Network response listener for ModifyPswPresenter. A reply accepted by
 * DeviceUtils.checkResponseWithToast is parsed as JSON and reduced to a Map with retCode, plus
 * verifyType when retCode is "1028". That Map is sent as message 10010 on the presenter's handler.
 * Status eLoginInvalid sends empty message 1016, and any other failure sends nothing.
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

class SecurityCheckResponseHandler extends AbstractResponseListener {
    final ModifyPswPresenter owner;

    SecurityCheckResponseHandler(ModifyPswPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String msg) {
        if (DeviceUtils.checkResponseWithToast(this.owner.activity, netStatus, url, msg, true)) {
            Message message = this.owner.handler.obtainMessage(10010);
            this.owner.logger.info("msg: " + msg);
            Map map = new HashMap();
            JSONObject object = JSON.parseObject(msg);
            // getString yields null when retCode is absent; that null is stored in the map and the
            // "1028" branch is skipped.
            String retCode = object.getString("retCode");
            map.put("retCode", retCode);
            if ("1028".equals(retCode)) {
                map.put("verifyType", object.getString("verifyType"));
            }

            message.obj = map;
            this.owner.handler.sendMessage(message);
        } else if (netStatus == NetStatus.eLoginInvalid) {
            this.owner.handler.sendEmptyMessage(1016);
        }

    }
}
