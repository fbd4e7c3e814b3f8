/*
 * Logs each reply's status, url and body, then posts to MyActivity's data handler. A parsed JSON
 * object goes as message 4, which is applied by parseVisitCounts.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class UserInfoCallback extends AbstractResponseListener {

    final MyActivity activity;

    UserInfoCallback(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String json) {
        activity.logger.info("onReponse : " + status + " url : " + url + " msg : "
                + json);
        // The response check runs with its toast flag set to false.
        if (DeviceUtils.checkResponseWithToast(activity, status, url, json, false)) {
            JSONObject result = ResultHelper.getInstance(activity).parseJson(json);
            // A null result from parseJson is treated like a failed request. Both send message 2,
            // so the handler falls back to restoreCounts.
            if (result == null) {
                Message message = activity.dataHandler.obtainMessage();
                message.what = 2; // 失败
                activity.dataHandler.sendMessage(message);
            } else {
                Message message = activity.dataHandler.obtainMessage();
                message.what = 4;
                message.obj = result;
                activity.dataHandler.sendMessage(message);
            }

        } else {
            Message message = activity.dataHandler.obtainMessage();
            message.what = 2; // 失败
            activity.dataHandler.sendMessage(message);
        }
    }
}
