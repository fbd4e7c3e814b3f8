/*
 * Converts the photo album reply into PicInfo objects for the page. Each entry of "spacephotos"
 * becomes one PicInfo, kept in response order, and the list is sent as result 114. A failed
 * response check sends 115 without a list.
 */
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

class SpacePhotosCallback extends AbstractResponseListener
{
    SpacePhotosCallback(PersonalSpacePresenter personalSpacePresenter)
    {
        super();
        presenter = personalSpacePresenter;
    }

    public void onReponse(NetStatus netStatus, String url, String response)
    {
        int index = 0;
        presenter.log.info("onResponse");
        if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, response))
        {
            JSONArray photos = JSON.parseObject(response).getJSONArray("spacephotos");
            List list = new ArrayList();
            int count;
            // A missing array is treated as empty, so an album with no photos still reports 114
            // with an empty list.
            if (photos == null)
            {
                count = 0;
            }
            else
            {
                count = photos.size();
            }
            presenter.log.info((new StringBuilder()).append("onReponse photo size:").append(count).toString());
            // With two entries, indexes 0 and 1 each add one PicInfo, so the list size always
            // equals the array size.
            for (; index < count; index++)
            {
                JSONObject photo = photos.getJSONObject(index);
                String fileUrl = photo.getString("fileURL");
                String photoId = photo.getString("photoID");
                PicInfo picInfo = new PicInfo();
                // picPath receives the fileURL value and picUrl receives the photoID value, so
                // readers of these objects must take them from those fields.
                picInfo.setPicPath(fileUrl);
                picInfo.setPicUrl(photoId);
                list.add(picInfo);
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
