/*
 * Turns the recent visitors reply into a list of photo strings for the page. Each entry of the
 * "spaceUser" array adds its "photo1" value, in response order. The list is sent as result 113,
 * while a failed response check sends 123 with no payload.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.ArrayList;

import net.m618070.k70e43.R;

class RecentVisitorsCallback extends AbstractResponseListener
{
    RecentVisitorsCallback(PersonalSpacePresenter personalSpacePresenter)
    {
        super();
        presenter = personalSpacePresenter;
    }

    public void onReponse(NetStatus netStatus, String url, String response)
    {
        int index = 0;
        if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, response))
        {
            JSONObject json = JSON.parseObject(response);
            new JSONArray();
            JSONArray visitors = json.getJSONArray("spaceUser");
            ArrayList photoUrls = new ArrayList();
            int count;
            // A missing array counts as zero visitors, so an empty list is still sent as 113
            // rather than as the failure code.
            if (visitors == null)
            {
                count = 0;
            }
            else
            {
                count = visitors.size();
            }
            presenter.log.info((new StringBuilder()).append("recent visitors size: ").append(count).toString());
            // With three visitors, indexes 0 to 2 add three photo1 values; fastjson's getString
            // gives null for a visitor without photo1.
            for (; index < count; index++)
            {
                photoUrls.add(visitors.getJSONObject(index).getString("photo1"));
            }
            Message message = presenter.handler.obtainMessage();
            message.arg1 = R.layout.activity_personal_space;
            message.what = 113;
            message.obj = photoUrls;
            presenter.handler.sendMessage(message);
        }
        else
        {
            Message message = presenter.handler.obtainMessage();
            message.arg1 = R.layout.activity_personal_space;
            // 123 tells the receiver the request failed; obj stays unset.
            message.what = 123;
            presenter.handler.sendMessage(message);
        }
    }

    final PersonalSpacePresenter presenter;
}
