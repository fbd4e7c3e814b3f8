package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * On success it posts 114 with a list of PicInfo, and on a failed check it posts 115. A missing
 * "spacephotos" array gives an empty list.
 */
class SpacePhotosCallback extends AbstractResponseListener
{
    SpacePhotosCallback(PersonalSpacePresenter personalspacepresenter)
    {
        super();
        presenter = personalspacepresenter;
    }

    public void onReponse(NetStatus netstatus, String s, String s1)
    {
        int i = 0;
        presenter.log.info("onResponse");
        if (DeviceUtils.checkResponse(presenter.activity, netstatus, s, s1))
        {
            JSONArray jsonarray = JSON.parseObject(s1).getJSONArray("spacephotos");
            List list = new ArrayList();
            int j;
            if (jsonarray == null)
            {
                j = 0;
            }
            else
            {
                j = jsonarray.size();
            }
            presenter.log.info((new StringBuilder()).append("onReponse photo size:").append(j).toString());
            for (; i < j; i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String s2 = jsonobject.getString("fileURL");
                String s3 = jsonobject.getString("photoID");
                PicInfo picinfo = new PicInfo();
                picinfo.setPicPath(s2);
                // photoID is stored in the picUrl field and fileURL in picPath, matching the
                // setters called here.
                picinfo.setPicUrl(s3);
                list.add(picinfo);
            }
            Message message = presenter.handler.obtainMessage(114);
            message.arg1 = R.layout.activity_personal_space;
            message.obj = list;
            presenter.handler.sendMessage(message);
        }
        else
        {
            Message message = presenter.handler.obtainMessage(115);
            message.arg1 = R.layout.activity_personal_space;
            presenter.handler.sendMessage(message);
        }
    }

    final PersonalSpacePresenter presenter;
}
