/*
 * Callback for a GroupAttentionActivity request whose accepted reply is parsed into a JSONObject
 * and passed to the activity. DeviceUtils.checkResponse decides acceptance from the status, url
 * and body.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * Same response handling as GroupAttentionListResponse, but a successful reply goes to
 * parseUserProfiles.
 */
class GroupAttentionPageResponse extends AbstractResponseListener {
    private final GroupAttentionActivity activity;

    GroupAttentionPageResponse(GroupAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String resultData) {
        if(DeviceUtils.checkResponse(activity, netStatus, url, resultData)) {
            JSONObject obj = JSON.parseObject(resultData);
            activity.parseUserProfiles(obj);
        } else {
            // This class and GroupAttentionListResponse both report failure with message 7, so the
            // handler cannot tell from the message which request failed.
            Message m = activity.uiHandler.obtainMessage(7);
            m.what = 7;
            activity.uiHandler.sendMessage(m);
        }
    }

}
