/*
 * Handles the room list HTTP response. When DeviceUtils.checkResponse accepts it, the body is
 * parsed as JSON and handed to the activity's parseRoomList; otherwise a failure message goes to
 * the activity's handler.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class FriendRoomListResponseCallback extends AbstractResponseListener {
    final FriendRommListActivity activity;
    
    FriendRoomListResponseCallback(FriendRommListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReponse(NetStatus status, String url, String response) {
        if (DeviceUtils.checkResponse(activity, status, url, response)) {
            JSONObject jo = JSON.parseObject(response);
            activity.parseRoomList(jo);
        } else {
            // The message is obtained with what 1 but overwritten to 2, so the handler runs its
            // failure branch.
            Message mes = activity.handler.obtainMessage(1);
            mes.what = 2;
            activity.handler.sendMessage(mes);
        }
        
    }
}
