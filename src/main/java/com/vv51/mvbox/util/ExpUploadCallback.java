/*
 * Network reply listener for an experience upload: DeviceUtils.checkResponse judges the reply, and
 * only a passing reply marks its key uploaded through ExpDataUploader.
 */
package com.vv51.mvbox.util;

import android.content.Context;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

/**
 * 经验值上报的回应: 成功后记下该主体和类型已上报
 */
class ExpUploadCallback extends AbstractResponseListener
{
    private final Context context;
    private final String uploadStateKey;

    ExpUploadCallback(Context context, String uploadStateKey)
    {
        this.context = context;
        this.uploadStateKey = uploadStateKey;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response)
    {
        if (DeviceUtils.checkResponse(context, netStatus, url, response))
        {
            // A failed reply records nothing, leaving the key as it was.
            ExpDataUploader.markUploaded(context, uploadStateKey, true);
        }
    }
}
