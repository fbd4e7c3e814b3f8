/*
 * Handles the reply to a follow request. A response that passes DeviceUtils.checkResponse and has
 * retCode "1000" becomes message 2001 for the activity's messageHandler, carrying the user and the
 * returned relation. Other retCodes and failed checks are only logged.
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

class FollowResponseHandler extends AbstractResponseListener {

    final ShowActivity activity;
    final UserFlags user;
    
    FollowResponseHandler(ShowActivity activity, UserFlags user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if (DeviceUtils.checkResponse(activity,status,url, msg)) {
            if(!StringUtils2.isEmpty(msg)){
                JSONObject jsonObj = JSON.parseObject(msg);
                String code = jsonObj.getString("retCode");
                String relation = jsonObj.getString("relation");
                ShowActivity.log.debug("retCode: " + code);
                if ("1000".equals(code)) {
                    Message udpmsg = activity.messageHandler.obtainMessage(2001);
                    udpmsg.obj = user;
                    // An empty relation is sent as -1. A non-numeric relation makes
                    // Integer.valueOf throw NumberFormatException, and no message is sent.
                    udpmsg.arg1 = !StringUtils2.isEmpty(relation) ? Integer.valueOf(relation) : -1;
                    activity.messageHandler.sendMessage(udpmsg);
                } else {
                    ShowActivity.log.debug("operate follows data error");
                }
            }
        } else {
            ShowActivity.log.debug("operate Follow failed");
        }
    }
}
