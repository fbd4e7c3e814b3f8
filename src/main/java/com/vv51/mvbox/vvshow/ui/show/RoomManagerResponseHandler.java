/*
 * Maps a network reply to one of three handler messages for the fragment: 120 for retCode "1000",
 * 128 for "1051", and 121 for any other code or a reply that DeviceUtils.checkResponse rejects.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class RoomManagerResponseHandler extends AbstractResponseListener {

    final ShowFragment showFragment;

    RoomManagerResponseHandler(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void onReponse(NetStatus status, String url, String response) {
        Message msg = this.showFragment.handler.obtainMessage();
        if (DeviceUtils.checkResponse(showFragment.getActivity(), status, url, response)) {
            // Parsing happens only after checkResponse passes, so a rejected reply never reaches
            // JSON.parseObject.
            JSONObject res = JSON.parseObject(response);
            String retCode = res.getString("retCode");
            if ("1000".equals(retCode)) {
                msg.what = 120;
            } else if ("1051".equals(retCode)) {
                msg.what = 128;
            } else {
                msg.what = 121;
            }
        } else {
            msg.what = 121;
        }
        this.showFragment.handler.sendMessage(msg);
    }
}
