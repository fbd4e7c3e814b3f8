/*
 * Reports whether a photo upload started by reqUploadPhotos succeeded, as result 116. obj is
 * Boolean true only when the response passes the check, parses to a JSON object and has retCode
 * "1000". Every other path, parse exceptions included, gives false. Nothing is sent when the
 * presenter has no handler.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import net.m618070.k70e43.R;

class UploadPhotosCallback extends AbstractResponseListener
{
    UploadPhotosCallback(PersonalSpacePresenter personalSpacePresenter)
    {
        super();
        presenter = personalSpacePresenter;
    }

    public void onReponse(NetStatus netStatus, String url, String response)
    {
        // With no handler the reply is dropped and no result is posted.
        if (presenter.handler != null)
        {
            // The message is obtained before the branches, so each branch only sets obj, and arg1
            // and the send happen once below.
            Message message = presenter.handler.obtainMessage(116);
            if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, response))
            {
                try
                {
                    JSONObject json = JSON.parseObject(response);
                    if (json == null)
                    {
                        message.obj = Boolean.valueOf(false);
                    }
                    else
                    {
                        String retCode = json.getString("retCode");
                        // retCode is logged before the comparison, so a failed upload's code shows
                        // up in the log.
                        presenter.log.info((new StringBuilder()).append("retCode: ").append(retCode).toString());
                        if ("1000".equals(retCode))
                        {
                            message.obj = Boolean.valueOf(true);
                        }
                        else
                        {
                            message.obj = Boolean.valueOf(false);
                        }
                    }
                }
                catch (Exception exception)
                {
                    // A parse failure becomes false instead of escaping the callback, so the page
                    // still gets a result.
                    exception.printStackTrace();
                    presenter.log.error("reqUploadPhotos exception onResponse !");
                    message.obj = Boolean.valueOf(false);
                }
            }
            else
            {
                message.obj = Boolean.valueOf(false);
            }
            message.arg1 = R.layout.activity_personal_space;
            presenter.handler.sendMessage(message);
            return;
        }
        else
        {
            return;
        }
    }

    final PersonalSpacePresenter presenter;
}
