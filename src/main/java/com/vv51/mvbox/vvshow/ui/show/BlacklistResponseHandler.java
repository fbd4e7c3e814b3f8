/*
 * Handles the server reply to a blacklist request. When the response passes
 * DeviceUtils.checkResponse, is not empty and its retCode equals "1000", it posts message 2002
 * with the target user to the activity's messageHandler. Any other retCode is only logged.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

class BlacklistResponseHandler extends AbstractResponseListener {

    final ShowActivity activity;
    final String userId;
    final UserFlags user;
    
    BlacklistResponseHandler(ShowActivity activity, String userId, UserFlags user) {
        this.activity = activity;
        this.userId = userId;
        this.user = user;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if (DeviceUtils.checkResponse(activity,status,url, msg)) {
            if(!StringUtils2.isEmpty(msg)){
                ShowActivity.log.info("msg = " + msg);
                JSONObject jsonObj = JSON.parseObject(msg);
                String code = jsonObj.getString("retCode");
                if ("1000".equals(code)) {
                    Message udpmsg = activity.messageHandler.obtainMessage(2002);
                    // userId must be a decimal string within int range, or Integer.valueOf throws
                    // NumberFormatException before anything is sent. The arg1 and obj fields let
                    // the receiver of 2002 identify the user.
                    udpmsg.arg1 = Integer.valueOf(userId);
                    udpmsg.obj = user;
                    activity.messageHandler.sendMessage(udpmsg);
                } else {
                    ShowActivity.log.debug("operate blacklist failed");
                }
            }
        }
    }
}
