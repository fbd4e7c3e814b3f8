/*
 * Handles the group-list response for SocialActivity and reports to its handler. A response that
 * passes DeviceUtils.checkResponseWithToast, parses to an object with retCode "1000" and has a
 * "list" array becomes a list of CareGroupInfo, sent as message 1. Every other case sends message
 * 2 with no data.
 */
package com.vv51.mvbox.society;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

class SocialListCallback extends AbstractResponseListener
{
    final SocialActivity activity;

    SocialListCallback(SocialActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String response)
    {
        if (DeviceUtils.checkResponseWithToast(activity, status, url, response, false))
        {
            JSONObject object = JSON.parseObject(response);
            if ((object != null) && (object.getString("retCode").equals("1000")) && (object
                    .getJSONArray("list") != null))
            {
                JSONArray array = object.getJSONArray("list");
                List<CareGroupInfo> groups = new ArrayList<CareGroupInfo>();

                // Each array element becomes one CareGroupInfo in the same order; an empty array
                // still sends message 1 with an empty list.
                for (int i = 0; i < array.size(); ++i)
                {
                    JSONObject item = array.getJSONObject(i);
                    groups.add(CareGroupInfo.fromJson(item));
                }

                // The list rides in obj, where the handler reads it for message 1.
                Message msg = activity.handler.obtainMessage(1);
                msg.obj = groups;
                activity.handler.sendMessage(msg);
            }
            else
            {
                activity.handler.sendEmptyMessage(2);
            }
        }
        else
        {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
