/*
 * Parses the collected-room list that requestCollectionRooms asks for (message 1001) and posts the
 * result under the attention tab id. A good reply becomes message 1005 with a list of RoomInfo in
 * obj. A rejected reply, a bad retCode or a parse exception becomes message 1006. Every branch
 * posts a message, so the tab gets an answer for both success and failure.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.RoomInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class CollectionRoomCallback extends AbstractResponseListener {
    final RoomListPresenter presenter;
    CollectionRoomCallback(RoomListPresenter roomListPresenter) {
        this.presenter = roomListPresenter;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String content) {
        if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, content)) {
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                // The checks run left to right. A missing retCode makes getString return null, so
                // equals throws and the catch block reports a parse error. A null rooms array
                // falls to the data-error branch instead.
                if (jsonObject != null && jsonObject.getString("retCode").equals("1000") && jsonObject.getJSONArray("rooms") != null) {
                    JSONArray array = jsonObject.getJSONArray("rooms");
                    List<Object> rooms = new ArrayList<>();
                    // Each element is converted by RoomInfo.fromJson in server order; any
                    // exception from fromJson discards the whole page and reports 1006.
                    for (int i = 0; i < array.size(); i++) {
                        RoomInfo roomInfo = RoomInfo.fromJson(array.getJSONObject(i));
                        rooms.add(roomInfo);
                    }
                    Message message = presenter.handler.obtainMessage(1005);
                    message.arg1 = R.id.tv_select_attention;
                    message.obj = rooms;
                    // Results are delivered 150 ms after the reply, the same delay used by every
                    // list callback in this package.
                    presenter.handler.sendMessageDelayed(message, 150L);
                    presenter.logger.info("reqCollectionRoomList success");
                } else {
                    Message message = presenter.handler.obtainMessage(1006);
                    message.arg1 = R.id.tv_select_attention;
                    presenter.handler.sendMessageDelayed(message, 150L);
                    presenter.logger.info("reqCollectionRoomList data error");
                }
            } catch (Exception e) {
                Message message = presenter.handler.obtainMessage(1006);
                message.arg1 = R.id.tv_select_attention;
                presenter.handler.sendMessageDelayed(message, 150L);
                presenter.logger.info("reqCollectionRoomList parse error");
                e.printStackTrace();
            }
        } else {
            Message message = presenter.handler.obtainMessage(1006);
            message.arg1 = R.id.tv_select_attention;
            presenter.handler.sendMessageDelayed(message, 150L);
            presenter.logger.info("reqCollectionRoomList failed");
        }
    }

}
