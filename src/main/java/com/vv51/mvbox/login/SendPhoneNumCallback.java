/*
 * Handles the server's reply to RegainPasswordFragment.sendPhoneNum. If
 * DeviceUtils.checkResponseWithToast accepts the reply, it reads retCode from the JSON body. It
 * then posts message 106 for "1000", or message 100 with the code attached for anything else.
 */
package com.vv51.mvbox.login;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class SendPhoneNumCallback extends AbstractResponseListener {

    /**
     * 宿主
     */
    final RegainPasswordFragment fragment;

    /**
     * 构造
     * @param fragment 宿主
     */
    SendPhoneNumCallback(RegainPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReponse(NetStatus netStatus, String request, String response) {
        // When the check returns false nothing is posted, so the page stays unchanged apart from
        // what the check itself shows.
        if (DeviceUtils.checkResponseWithToast(fragment.activity, netStatus, request, response, false)) {
            String retCode = JSON.parseObject(response).getString("retCode");
            if (retCode.equals("1000")) {
                // 106 makes the handler ask the login service for a code and show the overlay.
                fragment.handler.sendEmptyMessage(106);
            } else {
                Message message = fragment.handler.obtainMessage(100);
                message.obj = retCode;
                fragment.handler.sendMessage(message);
            }
        }
    }

}
