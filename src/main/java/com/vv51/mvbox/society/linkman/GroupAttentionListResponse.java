/*
 * Callback for the group-list request of GroupAttentionActivity. DeviceUtils.checkResponse gets
 * the activity, status, url and body, and only when it accepts them is the body parsed into a
 * JSONObject.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * Hands a checked response to parseGroupList. Any failure posts message 7 to the activity
 * handler.
 */
class GroupAttentionListResponse extends AbstractResponseListener {
    private final GroupAttentionActivity activity;

    GroupAttentionListResponse(GroupAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String resultData) {
        if(DeviceUtils.checkResponse(activity, netStatus, url, resultData)) {
            JSONObject obj = JSON.parseObject(resultData);
            activity.parseGroupList(obj);
        } else {
            // The failure message carries no payload, so message 7 alone tells the handler that
            // the request did not succeed.
            Message m = activity.uiHandler.obtainMessage(7);
            m.what = 7;
            activity.uiHandler.sendMessage(m);
        }
    }

}
