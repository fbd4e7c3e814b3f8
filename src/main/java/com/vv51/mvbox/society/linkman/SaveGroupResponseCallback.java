/*
 * Handles the reply to saving a group and maps its retCode to a uiHandler message. Code 1000 sends
 * the parsed group list with UPDATE_GRGOUP_SUCCESS, which closes the screen. 1056 posts
 * GET_GROUP_FAILED, shown as the duplicate-name toast, and 1058 posts OVER_MEMBER_NUMBER. -1, 1005
 * and any other code post PULL_LINKMAN_GROUP_FAILED. A failed check or an unparseable body posts
 * no result message.
 */
package com.vv51.mvbox.society.linkman;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

import java.util.List;

class SaveGroupResponseCallback extends AbstractResponseListener {
    final LinkmanGroupManagementActivity activity;

    SaveGroupResponseCallback(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        boolean result = DeviceUtils.checkResponse(activity, status, url, msg);
        if (result) {
            JSONObject jsonObject = ResultHelper.getInstance(activity)
                    .parseJson(msg);
            if (jsonObject != null) {
                int retCode = jsonObject.getIntValue("retCode");
                if (retCode == 1000) {
                    List groups = activity.parseGroupList(jsonObject);
                    activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(
                            GroupManagementMessageCallback.UPDATE_GRGOUP_SUCCESS, groups));
                } else if (retCode == -1) {
                    activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.PULL_LINKMAN_GROUP_FAILED);
                } else if(retCode == 1005){
                	activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.PULL_LINKMAN_GROUP_FAILED);
                }else if(retCode == 1056){//  1056 分组名已存在
                	activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.GET_GROUP_FAILED);
                }else if(retCode == 1058){//1058  好友分组超出最大值（超过最大好友分组数量） 
                	activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.OVER_MEMBER_NUMBER);
                }else{
                    activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.PULL_LINKMAN_GROUP_FAILED);
                }
            }
        }
        // Sent outside the checks, so loading is hidden after every reply. It is queued after any
        // result message and so is handled after it.
        activity.uiHandler.sendEmptyMessage(GroupManagementMessageCallback.SHOW_LOADING);
    }
}
