/*
 * Receives the server reply for one file upload started by UploadManager, marks the matching
 * FileUploadRequest as succeeded or failed, and hands it back to the manager, which tells its
 * listener and may start the next upload. Only the text reply is handled; the bitmap, file and
 * progress callbacks do nothing.
 */
package com.vv51.mvbox.util;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.FileUploadRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class UploadCallback
    implements ResponseListener
{

    final UploadManager manager;
    final FileUploadRequest item;

    UploadCallback(UploadManager uploadManager, FileUploadRequest fileUploadRequest)
    {
        manager = uploadManager;
        item = fileUploadRequest;
    }

    public void onGetBitmapReponse(NetStatus netStatus, String url, Bitmap bitmap)
    {
    }

    public void onProgress(String url, float progress)
    {
    }

    public void onGetFileReponse(NetStatus netStatus, String url, File file)
    {
    }

    public void onReponse(NetStatus netStatus, String url, String response)
    {
        manager.logger.info((new StringBuilder()).append("nativePostFile url:").append(url).toString());
        manager.logger.info((new StringBuilder()).append("nativePostFile msg:").append(response).toString());
        // The check runs against the manager's current activity and toasts on a network failure; a
        // failed check skips JSON parsing entirely.
        if (!DeviceUtils.checkResponse(manager.activity, netStatus, url, response))
        {
            item.setSuccess(false);
            manager.notifyListener(item);
        } else
        {
            // Success requires retCode "1000". A body that is not JSON counts as a failure.
            JSONObject json = null;
            try
            {
                json = JSON.parseObject(response);
            }
            catch (RuntimeException e)
            {
                manager.logger.info((new StringBuilder()).append("nativePostFile parse failed:").append(e).toString());
            }
            if (json != null && "1000".equals(json.getString("retCode")))
            {
                // The reply's "url" field becomes the request's network location.
                item.setNetSite(json.getString("url"));
                item.setSuccess(true);
            } else
            {
                item.setSuccess(false);
            }
            // Both outcomes reach notifyListener, so the listener hears about every item and the
            // queue can advance.
            manager.notifyListener(item);
        }
    }
}
