/*
 * Parses the managed-room page requested by requestManagementRooms and posts it under the fans tab
 * id after 150 ms. It sends message 1007 with the RoomInfo list in obj when retCode is "1000" and
 * a rooms array is present, and message 1008 otherwise. ManagedRoomFragment handles 1007 in
 * onRoomListReceived, so the list's size drives its paging offset.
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

class ManagementRoomCallback extends AbstractResponseListener {
    final RoomListPresenter presenter;
    ManagementRoomCallback(RoomListPresenter roomListPresenter) {
        this.presenter = roomListPresenter;
    }


    @Override
    public void onReponse(NetStatus netStatus, String url, String content) {
        if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, content)) {
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                // A null object or a missing rooms array goes to the data-error branch. A missing
                // retCode throws from equals and is caught below.
                if (jsonObject != null && jsonObject.getString("retCode").equals("1000") && jsonObject.getJSONArray("rooms") != null) {
                    JSONArray array = jsonObject.getJSONArray("rooms");
                    List<Object> rooms = new ArrayList<>();
                    // An empty rooms array still counts as success and yields an empty list, which
                    // the fragment shows as its empty state after a refresh.
                    for (int i = 0; i < array.size(); i++) {
                        RoomInfo roomInfo = RoomInfo.fromJson(array.getJSONObject(i));
                        rooms.add(roomInfo);
                    }
                    Message message = presenter.handler.obtainMessage(1007);
                    message.arg1 = R.id.tv_select_fans;
                    message.obj = rooms;
                    presenter.handler.sendMessageDelayed(message, 150L);
                    presenter.logger.info("reqManagementRoomList success");
                } else {
                    Message message = presenter.handler.obtainMessage(1008);
                    message.arg1 = R.id.tv_select_fans;
                    presenter.handler.sendMessageDelayed(message, 150L);
                    presenter.logger.info("reqManagementRoomList data error");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Message message = presenter.handler.obtainMessage(1008);
                message.arg1 = R.id.tv_select_fans;
                presenter.handler.sendMessageDelayed(message, 150L);
                presenter.logger.info("reqManagementRoomList parse error");
            }
        } else {
            Message message = presenter.handler.obtainMessage(1008);
            message.arg1 = R.id.tv_select_fans;
            presenter.handler.sendMessageDelayed(message, 150L);
            presenter.logger.info("reqManagementRoomList failed");
        }
    }

}
