/*
 * Handles a group reply for LinkmanGroupActivity. When the response passes checkResponse and
 * parses to JSON, retCode 1000 sends the parsed list as message 2, and every other code, including
 * -1 and 1005, sends message 5. A rejected response, or a body that parses to null, sends nothing.
 */
package com.vv51.mvbox.society.linkman;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

import java.util.List;

class GroupMembersResponseListener extends AbstractResponseListener {
    final LinkmanGroupActivity activity;

    GroupMembersResponseListener(LinkmanGroupActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus result, String request, String response) {
        if (DeviceUtils.checkResponse(this.activity, result, request, response)) {
            JSONObject jsonObject = ResultHelper.getInstance(this.activity).parseJson(response);
            if (jsonObject != null) {
                // getIntValue gives 0 when retCode is absent, which falls to the final branch and
                // sends 5.
                int retCode = jsonObject.getIntValue("retCode");
                // In GroupMessageCallback, code 2 leads to handleGroupList with the list in
                // msg.obj, and code 5 leads to the delete_group_failed toast.
                if (retCode == 1000) {
                    List userList = this.activity.parseGroupList(jsonObject);
                    this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, userList));
                } else if (retCode == -1) {
                    this.activity.handler.sendEmptyMessage(5);
                } else if (retCode == 1005) {
                    this.activity.handler.sendEmptyMessage(5);
                } else {
                    this.activity.handler.sendEmptyMessage(5);
                }
            }
        }
    }
}
