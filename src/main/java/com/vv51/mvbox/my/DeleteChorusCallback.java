/*
 * Reports the result of deleting a chorus work to the activity's handler.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class DeleteChorusCallback extends AbstractResponseListener {

    final MyChorusListActivity activity;
    final int position;

    DeleteChorusCallback(MyChorusListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        // Message 2 is obtained up front so every branch posts the same code.
        Message message = activity.handler.obtainMessage(2);
        if (DeviceUtils.checkResponse(activity, status, url, msg)) {
            JSONObject json = JSON.parseObject(msg);
            String retCode = json.getString("retCode");
            // Only retCode "1000" counts as success. That sends obj true and puts the songList
            // index in arg2.
            if ("1000".equals(retCode)) {
                message.obj = true;
                message.arg2 = position;
            } else {
                // Any other code, or a failed response check, sends obj false and leaves arg2
                // unset.
                message.obj = false;
            }
            activity.handler.sendMessage(message);
        } else {
            message.obj = false;
            activity.handler.sendMessage(message);
        }
    }
}
