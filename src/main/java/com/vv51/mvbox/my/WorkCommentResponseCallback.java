/*
 * Receives the server reply to posting a comment and checks it with DeviceUtils.checkResponse. It
 * then reads retCode from the JSON body and sends message 32 to the activity's uiHandler, with
 * 1000 or 1040 as obj. No message is sent when the check fails or the body is empty.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

/**
 * Turns the comment-post response into a message 32 for the UI handler.
 */
class WorkCommentResponseCallback extends AbstractResponseListener {

	final MyWorksInfoActivity activity;

	WorkCommentResponseCallback(MyWorksInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReponse(NetStatus retCode, final String strUrl, String msg) {
		if (DeviceUtils.checkResponse(activity, retCode, strUrl, msg)) {
			if (!StringUtils2.isEmpty(msg)) {
				// The message is obtained before parsing, so an exception while parsing leaves it
				// unsent.
				Message message = activity.uiHandler
						.obtainMessage(32);
				String code;
				if (!StringUtils2.isEmpty(msg)) {
					JSONObject obj = JSON.parseObject(msg);
					// Throws if the body is not a JSON object or has no retCode field.
					code = obj.getString("retCode");
					activity.log.info("retCode: " + code);
					// Codes other than 1000 and 1040 leave obj null, so the handler stays silent.
					if (code.equals("1000")) {
						message.obj = 1000;
					} else if (code.equals("1040")) {
						message.obj = 1040;
					}
				} else {
					// Never reached, since the outer check already requires a non-empty body.
					message.obj = 1043;
				}
				// The message is sent for every retCode, including unknown ones whose obj is still
				// null.
				activity.uiHandler.sendMessage(message);
			}
		}
	}
}
