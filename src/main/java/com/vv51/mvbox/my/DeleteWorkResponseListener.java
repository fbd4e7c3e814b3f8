/*
 * Turns the server's reply to a delete request into a message for the works screen's handler.
 * Message 6 carries success or failure, and messages 3, 4 and 5 report a timeout, a network
 * failure and any other error. On success the list position travels in arg1, so the handler
 * removes the right row.
 */
package com.vv51.mvbox.my;

import android.graphics.Bitmap;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;

class DeleteWorkResponseListener
implements ResponseListener {

    final MyWorksActivity activity;
    final int workPosition;

    DeleteWorkResponseListener(MyWorksActivity activity, int workPosition) {
        this.activity = activity;
        this.workPosition = workPosition;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if (status == NetStatus.eSuccessful) {
            if (!StringUtils2.isEmpty(msg)) {
                activity.logger.info("msg = " + msg);
                JSONObject object = JSON.parseObject(msg);
                String retCode = object.getString("retCode");
                Message message = activity.handler.obtainMessage(6);
                // Only a retCode of "1000" counts as a deletion. Any other value, a missing one
                // included, sends false and leaves arg1 at 0, and the handler does not read arg1
                // in that case.
                if ("1000".equals(retCode)) {
                    message.obj = true;
                    message.arg1 = workPosition;
                } else {
                    message.obj = false;
                }
                activity.handler.sendMessage(message);
            } else {
                // An empty body on a successful status is treated as a general error. The loading
                // bar is also hidden, through runOnUiThread.
                activity.handler.sendEmptyMessage(5);
                activity.runOnUiThread(new HideLoadingRunnable(this));
            }
        } else if (status == NetStatus.eNetworkTimeOut) {
            activity.handler.sendEmptyMessage(3);
        } else if (status == NetStatus.eNetworkFailure) {
            activity.handler.sendEmptyMessage(4);
        } else {
            activity.handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String method, Bitmap bm) {
    }
    
    @Override
    public void onGetFileReponse(NetStatus status, String method, File file) {
    }

    @Override
    public void onProgress(String method, float progress) {
    }
}
