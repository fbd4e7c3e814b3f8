/*
 * Posts the server reply to MyActivity's data handler. A parsed JSON object goes as message 3,
 * which the handler passes to parseRoomInfo.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class ModifyNicknameCallback extends AbstractResponseListener {

	final MyActivity activity;

	ModifyNicknameCallback(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReponse(NetStatus status, String url, String msg) {
		// A failed response check and JSON that ResultHelper cannot parse both end in message 2,
		// which makes the handler restore the cached counts.
		if (DeviceUtils.checkResponseWithToast(activity, status, url, msg, false)) {
			JSONObject result = ResultHelper.getInstance(activity).parseJson(msg);
			if (result == null) {
				Message message = activity.dataHandler.obtainMessage();
				message.what = 2; // 失败
				activity.dataHandler.sendMessage(message);
			} else {
				Message message = activity.dataHandler.obtainMessage();
				message.what = 3;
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
