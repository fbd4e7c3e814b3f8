package com.vv51.mvbox.my;

import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * Holds the list position to delete, so the same index is removed after the server confirms.
 */
class PhotoDeleteResponse extends AbstractResponseListener {

    final MyPhotosActivity activity;
    final int position;

    PhotoDeleteResponse(MyPhotosActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if (status == NetStatus.eSuccessful) {
            if (!StringUtils2.isEmpty(msg)) {
                activity.logger.info("msg = " + msg);
                JSONObject object = JSON.parseObject(msg);
                String retCode = object.getString("retCode");
                // retCode "1000" is treated as success; any other code shows a toast, leaves the
                // list unchanged and ends the delete (message 5).
                if ("1000".equals(retCode)) {
                    // Message 3 carries the position in obj, where PhotosHandler casts it back to
                    // int.
                    Message message = activity.handler.obtainMessage();
                    // 成功删除服务器上的图片
                    message.obj = position;
                    message.what = 3;
                    activity.handler.sendMessage(message);
                } else {
                    ToastUtils.showToast(activity,activity.getString(R.string.delete_picture_failed), Toast.LENGTH_SHORT);
                    activity.handler.sendEmptyMessage(5);
                }
            } else {
                // Empty body or a failed request is logged and ends the delete; no toast and no
                // list change follow.
                activity.logger.error("msg is null.");
                activity.handler.sendEmptyMessage(5);
            }
        } else {
            activity.logger.error("Sending deletePhotoOnServer message failed.");
            activity.handler.sendEmptyMessage(5);
        }
    }
}
