/*
 * Handles the group list reply. A reply that passes DeviceUtils.checkResponse is parsed and handed
 * to handleGroupListResponse; otherwise message 17 is posted, which shows the empty view and stops
 * the dialog's loading.
 */
package com.vv51.mvbox.selfview;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * 拉取列表返回
 */
class ListFetchResponse extends AbstractResponseListener
{
    /**
     * 群关注
     */
    final GroupCareButton button;

    /**
     * 初始化拉取列表配置
     * @param aButton
     */
    ListFetchResponse(GroupCareButton aButton)
    {
        button = aButton;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response)
    {
        if (DeviceUtils.checkResponse(button.getContext(), netStatus, url, response))
        {
            JSONObject responseJSON = JSON.parseObject(response);
            // The whole parsed object is passed on; the button decides which fields to read.
            button.handleGroupListResponse(responseJSON);
        } else
        {
            Message updateListMsg = button.handler.obtainMessage(17);
            updateListMsg.what = 17;
            button.handler.sendMessage(updateListMsg);
        }

    }

}
