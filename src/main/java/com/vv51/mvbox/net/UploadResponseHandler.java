/*
 * Handles the reply to FileUploader's progress GET. It reports the raw body, reads the body's
 * position field into the uploader and, when a position is present, starts the multipart post on a
 * new thread.
 */
package com.vv51.mvbox.net;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

class UploadResponseHandler implements ResponseListener {
    final FileUploader owner;

    UploadResponseHandler(FileUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {
    }

    @Override
    public void onProgress(String url, float progress) {
    }

    @Override
    public void onReponse(NetStatus status, String url, String data) {
        owner.callback.onMessage("msg:" + data);
        ToastUtils.showToast(owner.activity, "msg:" + data, Toast.LENGTH_SHORT);
        JSONObject object = null;
        try {
            object = JSON.parseObject(data);
        } catch (RuntimeException e) {
            // a body that is not JSON is treated as having no position
        }
        // getInteger yields null when the field is absent, so a missing key and an unparseable
        // body end the same way, in the null branch below.
        owner.position = object == null ? null : object.getInteger("position");
        //处理返回数据为空情况
        if (owner.position == null) {
            ToastUtils.showToast(owner.activity, "position 无数据", Toast.LENGTH_SHORT);
            return;
        } else if (owner.position == -1) {
            ToastUtils.showToast(owner.activity, "position == -1，代表文件上传完成,不再进行post请求", Toast.LENGTH_SHORT);
            owner.uploadAsync(owner.postUrl);
            return;
        }
        // Any other position, for example 0 or 1024, starts the post, and sendRequest sends that
        // value as its position parameter.
        ToastUtils.showToast(owner.activity, "before post", Toast.LENGTH_SHORT);
        owner.uploadAsync(owner.postUrl);
        ToastUtils.showToast(owner.activity, "after post", Toast.LENGTH_SHORT);
    }
}
