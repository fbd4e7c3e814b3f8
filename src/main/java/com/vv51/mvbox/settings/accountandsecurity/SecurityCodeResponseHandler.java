/*
 * Network response listener for ModifyPswPresenter. After DeviceUtils.checkResponseWithToast
 * accepts the reply, it sends message 1007 carrying a Map of retCode, plus verifyType when retCode
 * is "1028". Status eLoginInvalid sends empty message 1016, and other failures send nothing.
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

class SecurityCodeResponseHandler extends AbstractResponseListener {
    final ModifyPswPresenter owner;

    SecurityCodeResponseHandler(ModifyPswPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String msg) {
        if (DeviceUtils.checkResponseWithToast(this.owner.activity, netStatus, url, msg, true)) {
            // obtainMessage returns a pooled Message targeted at the presenter's handler, and
            // sendMessage below delivers it there.
            Message message = this.owner.handler.obtainMessage(1007);
            this.owner.logger.info("msg: " + msg);
            Map map = new HashMap();
            JSONObject object = JSON.parseObject(msg);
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
