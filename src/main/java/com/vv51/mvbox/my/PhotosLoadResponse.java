/*
 * Parses the photo list reply for the photos screen. Each entry of "spacephotos" becomes a PicInfo
 * appended to pendingPhotos, and message 0 then pages them into the grid. A failed check sends
 * message 4 and runs afterGetDataList on the UI thread.
 */
package com.vv51.mvbox.my;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class PhotosLoadResponse extends AbstractResponseListener {

    final MyPhotosActivity activity;

    PhotosLoadResponse(MyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        activity.logger.info("onReponse msg = " + msg);
        if (DeviceUtils.checkResponse(activity,status, url, msg)) {
            JSONObject object = JSON.parseObject(msg);
            JSONArray array = object.getJSONArray("spacephotos");
            // retryCount is overwritten with the number of photos in this reply and serves as the
            // loop bound.
            activity.retryCount = array.size();
            activity.logger.info("onReponse photo size:" + activity.retryCount);
            for (int i = 0; i < activity.retryCount; i++) {
                String fileURL = array.getJSONObject(i).getString("fileURL");
                String photoID = array.getJSONObject(i).getString("photoID");
                PicInfo info = new PicInfo();
                // fileURL goes into picPath and photoID into picUrl; the delete dialog later sends
                // picUrl, which is the ID.
                info.setPicPath(fileURL);
                info.setPicUrl(photoID);
                activity.pendingPhotos.add(info);
            }
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.logger.error("msg is null");
            activity.handler.sendEmptyMessage(4);
            activity.runOnUiThread(new PhotosLoadFailedRunnable(PhotosLoadResponse.this));
        }
    }
}
