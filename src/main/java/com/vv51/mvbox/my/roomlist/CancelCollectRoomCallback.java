/*
 * Handles the reply to the request that removeCollectedRoom sends for message 1012, and reports
 * the outcome through the presenter's handler. A retCode of "1000" becomes message 1013 and any
 * other retCode becomes 1014. RoomMessageHandler routes both codes to the views, with the friend
 * tab id in arg1 and the list position in arg2.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import net.m618070.k70e43.R;

class CancelCollectRoomCallback extends AbstractResponseListener {
    final RoomListPresenter presenter;
    final int position;

    CancelCollectRoomCallback(RoomListPresenter roomListPresenter, int position) {
        this.presenter = roomListPresenter;
        this.position = position;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String content) {
        Message message = presenter.handler.obtainMessage();
        message.arg1 = R.id.tv_select_friend;
        message.arg2 = position;

        // If checkResponse rejects the reply, no message is sent, so the view receives neither
        // code.
        if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, content)) {
            JSONObject jsonObject = JSON.parseObject(content);
            String retCode = jsonObject.getString("retCode");

            if ("1000".equals(retCode)) {
                message.what = 1013;
            } else {
                message.what = 1014;
            }
            presenter.handler.sendMessage(message);
        }
    }

}
