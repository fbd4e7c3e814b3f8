/*
 * Handles the reply to collectVisitedRoom's request (message 1009) and maps its retCode to one of
 * three result messages. Each message is tagged with the friend tab id in arg1 and the row
 * position in arg2.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import net.m618070.k70e43.R;

class CollectVisitedRoomCallback extends AbstractResponseListener {
    final RoomListPresenter presenter;
    final int position;
    CollectVisitedRoomCallback(RoomListPresenter roomListPresenter, int position) {
        this.presenter = roomListPresenter;
        this.position = position;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String content) {
        Message message = presenter.handler.obtainMessage();
        message.arg1 = R.id.tv_select_friend;
        message.arg2 = position;

        // Nothing is posted when checkResponse fails.
        if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, content)) {
            JSONObject jsonObject = JSON.parseObject(content);
            String retCode = jsonObject.getString("retCode");

            // Example: retCode "1000" gives what 1010 and "1051" gives 1019. Anything else, such
            // as "1200" or a missing retCode (null fails both equals checks), gives 1011.
            if ("1000".equals(retCode)) {
                message.what = 1010;
            } else if ("1051".equals(retCode)) {
                message.what = 1019;
            } else {
                message.what = 1011;
            }
            presenter.handler.sendMessage(message);
        }
    }

}
