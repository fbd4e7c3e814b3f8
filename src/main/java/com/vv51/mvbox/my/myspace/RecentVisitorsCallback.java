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

/**
 * On success it posts 113 with the "photo1" strings, one per visitor. A failed check posts 123. A
 * missing array gives an empty list.
 */
class RecentVisitorsCallback extends AbstractResponseListener
{
    RecentVisitorsCallback(PersonalSpacePresenter personalspacepresenter)
    {
        super();
        presenter = personalspacepresenter;
    }

    public void onReponse(NetStatus netstatus, String s, String s1)
    {
        int j = 0;
        if (DeviceUtils.checkResponse(presenter.activity, netstatus, s, s1))
        {
            JSONObject jsonobject1 = JSON.parseObject(s1);
            new JSONArray();
            JSONArray jsonarray1 = jsonobject1.getJSONArray("spaceUser");
            ArrayList arraylist = new ArrayList();
            int i;
            if (jsonarray1 == null)
            {
                i = 0;
            }
            else
            {
                i = jsonarray1.size();
            }
            presenter.log.info((new StringBuilder()).append("recent visitors size: ").append(i).toString());
            for (; j < i; j++)
            {
                arraylist.add(jsonarray1.getJSONObject(j).getString("photo1"));
            }
            Message message = presenter.handler.obtainMessage();
            message.arg1 = R.layout.activity_personal_space;
            message.what = 113;
            message.obj = arraylist;
            presenter.handler.sendMessage(message);
        }
        else
        {
            Message message = presenter.handler.obtainMessage();
            message.arg1 = R.layout.activity_personal_space;
            message.what = 123;
            presenter.handler.sendMessage(message);
        }
    }

    final PersonalSpacePresenter presenter;
}
