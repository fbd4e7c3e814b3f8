/*
 * Handles the group state reply the same way as the list reply: a passing check parses the body
 * for handleGroupStateResponse, while any failure posts message 17 so the empty view shows and
 * loading stops.
 */
package com.vv51.mvbox.selfview;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * 获取状态
 */
class StateFetchResponse extends AbstractResponseListener
{
    /**
     * 群关注按钮
     */
    final GroupCareButton button;

    /**
     * 获取状态
     * @param aButton
     */
    StateFetchResponse(GroupCareButton aButton)
    {
        button = aButton;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response)
    {
        if (DeviceUtils.checkResponse(button.getContext(), netStatus, url, response))
        {
            JSONObject responseJSON = JSON.parseObject(response);
            // The whole parsed object is handed over; the button decides what to read.
            button.handleGroupStateResponse(responseJSON);
        } else
        {
            Message message = button.handler.obtainMessage(17);
            message.what = 17;
            button.handler.sendMessage(message);
        }

    }
}
