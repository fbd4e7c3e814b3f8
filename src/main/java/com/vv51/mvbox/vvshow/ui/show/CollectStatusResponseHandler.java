/*
 * Turns a network reply about the collect state into one message for the fragment's handler. If
 * DeviceUtils.checkResponse accepts the reply and retCode is "1000", message 126 carries the
 * isCollect integer. Any other retCode, or a rejected reply, sends 127.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class CollectStatusResponseHandler extends AbstractResponseListener {

    final ShowFragment showFragment;

    CollectStatusResponseHandler(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void onReponse(NetStatus status, String url, String response) {
        // The message is taken from the handler's pool before branching, so every path sends
        // exactly one message.
        Message msg = showFragment.handler.obtainMessage();
        if (DeviceUtils.checkResponse(showFragment.getActivity(), status, url, response)) {
            JSONObject res = JSON.parseObject(response);
            String retCode = res.getString("retCode");
            if ("1000".equals(retCode)) {
                msg.what = 126;
                // The int is boxed into obj, so the receiver must unbox it as an Integer;
                // fastjson's getIntValue gives 0 when isCollect is absent.
                msg.obj = res.getIntValue("isCollect");
            } else {
                msg.what = 127;
            }
        } else {
            msg.what = 127;
        }
        showFragment.handler.sendMessage(msg);
    }
}
