/*
 * Handles the server reply to a photo upload for the photos screen. A successful request whose
 * JSON body has retCode "1000" calls afterUploadPhoto with the flag given at construction; any
 * other code shows an upload-failure toast. An empty body or a failed request is only logged. A
 * parse error is printed and swallowed, so none of these paths calls the activity.
 */
package com.vv51.mvbox.my;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class PhotoUploadResponse extends AbstractResponseListener {

    final MyPhotosActivity activity;
    final boolean uploadBackground;

    PhotoUploadResponse(MyPhotosActivity activity, boolean uploadBackground) {
        this.activity = activity;
        this.uploadBackground = uploadBackground;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if (status == NetStatus.eSuccessful) {
            activity.logger.info("Sending upload photo request successfully, message = " + msg);
            if (!StringUtils2.isEmpty(msg)) {
                try {
                    JSONObject object = JSON.parseObject(msg);
                    String retCode = object.getString("retCode");
                    activity.logger.info("retCode: " + retCode);
                    if ("1000".equals(retCode)) {
                        activity.afterUploadPhoto(uploadBackground);
                    } else {
                        // Non-1000 codes show a failure message.
                        ToastUtils.showToast(activity, activity.getString(R.string.upload_photo_to_album_failed), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                activity.logger.error("msg is null");
            }
        } else {
            activity.logger.error("Uploading headicon request failed, message = " + msg);
        }
    }
}
