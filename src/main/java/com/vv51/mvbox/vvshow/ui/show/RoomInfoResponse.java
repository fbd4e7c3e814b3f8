/*
 * For a response that passes DeviceUtils.checkResponse and parses through ResultHelper, copies its
 * room object into activity.roomData. It then posts the empty message 2004, which
 * ShowMessageHandler routes to onRoomInfoLoaded.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class RoomInfoResponse extends AbstractResponseListener {

    final ShowActivity activity;
    
    RoomInfoResponse(ShowActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if (DeviceUtils.checkResponse(activity, status, url, msg)) {
            ResultHelper resultHelper = ResultHelper.getInstance(activity);
            JSONObject result = resultHelper.parseJson(msg);
            if (result != null) {
                JSONObject room = result.getJSONObject("room");
                // Updating before posting 2004 means the receiver of that message sees the new
                // room data.
                activity.roomData.update(room);
                activity.messageHandler.sendEmptyMessage(2004);
            }
        }
    }
}
