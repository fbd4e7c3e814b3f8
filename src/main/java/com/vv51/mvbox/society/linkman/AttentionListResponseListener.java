/*
 * Receives the group-list reply for the fragment's dialog. An accepted reply is parsed to JSON and
 * passed to handleGroupList. A rejected reply posts message 8 to the fragment's handler.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class AttentionListResponseListener extends AbstractResponseListener {
    final LinkmanFragment f;

    AttentionListResponseListener(LinkmanFragment fragment) {
        super();
        this.f = fragment;
    }

    @Override
    public void onReponse(NetStatus result, String request, String responseMsg) {
        if (!DeviceUtils.checkResponse(this.f.getActivity(), result, request, responseMsg)) {
            // LinkmanMessageHandler turns code 8 into showing the empty-dialog text and hiding the
            // dialog's loading state. obtainMessage(8) already sets what to 8.
            Message msg = this.f.handler.obtainMessage(8);
            msg.what = 8;
            this.f.handler.sendMessage(msg);
        } else {
            JSONObject jsonObject = JSON.parseObject(responseMsg);
            this.f.handleGroupList(jsonObject);
        }
    }
}
