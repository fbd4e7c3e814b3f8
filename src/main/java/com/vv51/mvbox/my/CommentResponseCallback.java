/*
 * Turns the server reply to a posted comment into a UI message. When the response passes the
 * device check and has a body, it reads retCode from the JSON. It then posts message 34 to the
 * activity's uiHandler, with 1000 or 1040 boxed as an Integer in obj. ShareInfoHandler's case 34
 * maps those codes to a toast and, on 1000, to a reload of the comments.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

class CommentResponseCallback extends AbstractResponseListener {

    final MySharesInfoActivity activity;

    CommentResponseCallback(MySharesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String result) {
        if (DeviceUtils.checkResponse(activity, netStatus, url, result)) {
            if (!StringUtils2.isEmpty(result)) {
                Message message = activity.uiHandler.obtainMessage();
                message.what = 34;
                if (!StringUtils2.isEmpty(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    String retCode = jsonObject.getString("retCode");
                    activity.logger.info("retCode: " + retCode);
                    // Any retCode other than 1000 or 1040 leaves obj null, and the message is
                    // still sent.
                    if (retCode.equals("1000")) {
                        message.obj = 1000;
                    } else if (retCode.equals("1040")) {
                        message.obj = 1040;
                    }
                }
                else {
                    message.obj = 1043;
                }
                // A null obj reaches ShareInfoHandler case 34, which then only clears headerView
                // and shows no toast.
                activity.uiHandler.sendMessage(message);
            }
        }
    }
}
