/*
 * Handles the reply to deleting a group and reports the outcome to the management screen through
 * uiHandler. A reply that passes checkResponse and parses to JSON is sorted by retCode. A failed
 * check, or a body that does not parse, posts nothing.
 */
package com.vv51.mvbox.society.linkman;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

import java.util.List;

class DeleteGroupResponseCallback extends AbstractResponseListener {
    final LinkmanGroupManagementActivity activity;

    DeleteGroupResponseCallback(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        boolean result = DeviceUtils.checkResponse(activity, status, url, msg);
        if (result) {
            JSONObject jsonObject = ResultHelper.getInstance(activity).parseJson(msg);
            if (jsonObject != null) {
                int retCode = jsonObject.getIntValue("retCode");
                // On 1000 the group list from the reply is sent with UPDATE_GRGOUP_FAILED.
                // GroupManagementMessageCallback handles that code the same as
                // UPDATE_GRGOUP_SUCCESS: it clears dataChanged and finishes the screen.
                if (retCode == 1000) {
                    List groups = activity.parseGroupList(jsonObject);
                    activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(
                            GroupManagementMessageCallback.UPDATE_GRGOUP_FAILED, groups));
                } else if (retCode == -1) {
                    activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.DELETE_GROUP_FAILED);
                } else if (retCode == 1005) {
                    activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.DELETE_GROUP_FAILED);
                } else {
                    activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.DELETE_GROUP_FAILED);
                }
            }
        }
    }
}
