/*
 * Handles the reply that loads a group's members. A reply that passes checkResponse and parses to
 * JSON posts UPDATE_MEMBERS with the parsed members on retCode 1000, and PULL_LINKMAN_GROUP_FAILED
 * on any other code. A failed check posts HANDLE_LOADING_ERROR, and a body that does not parse
 * posts nothing.
 */
package com.vv51.mvbox.society.linkman;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

import java.util.List;

class LoadMembersResponseCallback extends AbstractResponseListener {
    final LinkmanGroupManagementActivity activity;

    LoadMembersResponseCallback(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        boolean result = DeviceUtils.checkResponse(activity, status, url, msg);
        if (result) {
            JSONObject jsonObject = ResultHelper.getInstance(activity).parseJson(msg);
            if (jsonObject != null) {
                int retCode = jsonObject.getIntValue("retCode");
                if (retCode == 1000) {
                    // Members are parsed from the raw msg, while jsonObject only supplies retCode.
                    List members = activity.parseMembers(msg);
                    activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(
                    		GroupManagementMessageCallback.UPDATE_MEMBERS, members));
                } else if (retCode == 1005) {
                    activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.PULL_LINKMAN_GROUP_FAILED);
                } else {
                    activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.PULL_LINKMAN_GROUP_FAILED);
                }
            }
        } else {
        	activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.HANDLE_LOADING_ERROR);
        }
        
    }

}
