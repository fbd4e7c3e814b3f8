/*
 * Interprets the server reply to a create-group request and posts a code to LinkmanGroupCreator's
 * handler for GroupCreateMessageCallback. retCode 1000 posts 2 with the parsed group list, 1056
 * posts 0, 1057 posts 1, and every other code posts 4.
 */
package com.vv51.mvbox.society.linkman;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

import java.util.List;

class GroupListResponseCallback extends AbstractResponseListener {
    final LinkmanGroupCreator owner;


    GroupListResponseCallback(LinkmanGroupCreator creator) {
        owner = creator;
    }


    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        // A reply that fails DeviceUtils.checkResponse or does not parse to JSON posts nothing, so
        // neither a toast nor a list update follows.
        if (DeviceUtils.checkResponse(owner.activity, netStatus, url, response)) {
            JSONObject jsonObj = ResultHelper.getInstance(owner.activity).parseJson(response);
            if (jsonObj != null) {
                int resultCode = jsonObj.getIntValue("retCode");
                if (resultCode == 1000) {
                    List<CareGroupInfo> groupList = owner.parseGroupList(jsonObj);
                    // obtainMessage puts the list in message.obj, where applyGroupList reads it on
                    // the main looper.
                    owner.handler.sendMessage(owner.handler.obtainMessage(2, groupList));
                } else if (resultCode == -1) {
                    owner.handler.sendEmptyMessage(4);
                } else if (resultCode == 1005) {
                    owner.handler.sendEmptyMessage(4);
                } else if (resultCode == 1056) {
                    owner.handler.sendEmptyMessage(0);
                } else if (resultCode == 1057) {
                    owner.handler.sendEmptyMessage(1);
                } else {
                    owner.handler.sendEmptyMessage(4);
                }
            }
        }
    }
}
