/*
 * Reads a work's status from the server. It forwards the integer result to the info screen's UI
 * handler as message 30, with the value in obj.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class WorkStatusResponseListener
extends AbstractResponseListener {

    final MyWorksInfoActivity activity;

    WorkStatusResponseListener(MyWorksInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        // checkResponseWithToast decides whether the reply can be used; if it cannot, nothing is
        // sent from here. A retCode other than "1000" is also dropped without any message.
        if (DeviceUtils.checkResponseWithToast(activity, status, url, msg, false)) {
            JSONObject object = JSON.parseObject(msg);
            String retCode = object.getString("retCode");
            if ("1000".equals(retCode)) {
                int result = object.getInteger("result");
                Message message = activity.uiHandler.obtainMessage();
                message.what = 30;
                message.obj = result;
                activity.uiHandler.sendMessage(message);
            }
        }
    }
}
