/*
 * Handles the reply to cancelCollectRoom's request. It posts message 1016 for a retCode of "1000"
 * and 1017 for any other value, with the position in arg2 so the result can be matched to its row.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import net.m618070.k70e43.R;

class CollectRoomToggleCallback extends AbstractResponseListener {
    final RoomListPresenter presenter;
    /**
     * True when the request came from message 1020 and false when it came from 1015; it only picks
     * the tab id written to arg1.
     */
    final boolean isFriend;
    final int position;

    CollectRoomToggleCallback(RoomListPresenter roomListPresenter, boolean isFriend, int position) {
        this.presenter = roomListPresenter;
        this.isFriend = isFriend;
        this.position = position;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String content) {

        Message msg = presenter.handler.obtainMessage();
        if (isFriend) {
            msg.arg1 = R.id.tv_select_friend;
        } else {
            msg.arg1 = R.id.tv_select_attention;
        }
        msg.arg2 = position;

        // A reply that fails checkResponse posts no message at all.
        if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, content)) {
            JSONObject jsonObject = JSON.parseObject(content);

            String retCode = jsonObject.getString("retCode");

            if ("1000".equals(retCode)) {
                msg.what = 1016;
            } else {
                msg.what = 1017;
            }
            presenter.handler.sendMessage(msg);
        }
    }

}
