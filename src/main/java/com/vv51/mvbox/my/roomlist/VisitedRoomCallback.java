/*
 * Parses the visited-room list requested by requestVisitedRooms (message 1000) and posts it under
 * the friend tab id 150 ms later. A good reply becomes message 1003 with a list of RoomInfo in
 * obj. It becomes message 1004 when checkResponse rejects the reply, the data is incomplete, or
 * parsing throws.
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

class VisitedRoomCallback extends AbstractResponseListener {
    final RoomListPresenter presenter;
    VisitedRoomCallback(RoomListPresenter roomListPresenter) {
        this.presenter = roomListPresenter;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String content) {
        if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, content)) {
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                // Success needs a non-null object, a retCode of "1000" and a rooms array. A
                // missing retCode throws inside the condition and is reported by the catch block
                // as a parse error.
                if (jsonObject != null && jsonObject.getString("retCode").equals("1000") && jsonObject.getJSONArray("rooms") != null) {
                    JSONArray array = jsonObject.getJSONArray("rooms");
                    List<Object> rooms = new ArrayList<>();
                    // Rooms keep the order of the JSON array; an exception from fromJson on any
                    // element drops the whole page.
                    for (int i = 0; i < array.size(); i++) {
                        RoomInfo roomInfo = RoomInfo.fromJson(array.getJSONObject(i));
                        rooms.add(roomInfo);
                    }
                    Message message = presenter.handler.obtainMessage(1003);
                    message.arg1 = R.id.tv_select_friend;
                    message.obj = rooms;
                    presenter.handler.sendMessageDelayed(message, 150L);
                    presenter.logger.info("reqVisitedRoomList success");
                } else {
                    Message message = presenter.handler.obtainMessage(1004);
                    message.arg1 = R.id.tv_select_friend;
                    presenter.handler.sendMessageDelayed(message, 150L);
                    presenter.logger.info("reqVisitedRoomList data error");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Message message = presenter.handler.obtainMessage(1004);
                message.arg1 = R.id.tv_select_friend;
                presenter.handler.sendMessageDelayed(message, 150L);
                presenter.logger.info("reqVisitedRoomList parse error");
            }
        } else {
            // A rejected reply still posts 1004, unlike the collect and cancel callbacks, which
            // post nothing in that case.
            Message message = presenter.handler.obtainMessage(1004);
            message.arg1 = R.id.tv_select_friend;
            presenter.handler.sendMessageDelayed(message, 150L);
            presenter.logger.info("reqVisitedRoomList failed");
        }
    }

}
