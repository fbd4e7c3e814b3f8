/*
 * Turns a network reply into a message for the fragment's handler. It sends 122 when
 * DeviceUtils.checkResponse accepts the reply and retCode is "1000". Otherwise it sends 123,
 * whether the reply was rejected or carried another code. No payload is attached.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class RoomActionResponseHandler extends AbstractResponseListener {

    final ShowFragment showFragment;

    RoomActionResponseHandler(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void onReponse(NetStatus status, String url, String response) {
        // Obtaining the message before branching means each reply posts exactly one message.
        Message msg = this.showFragment.handler.obtainMessage();
        if (DeviceUtils.checkResponse(showFragment.getActivity(), status, url, response)) {

            JSONObject res = JSON.parseObject(response);
            String retCode = res.getString("retCode");
            if ("1000".equals(retCode)) {
                msg.what = 122;
            } else {
                msg.what = 123;
            }
        } else {
            msg.what = 123;
        }
        this.showFragment.handler.sendMessage(msg);

    }
}
