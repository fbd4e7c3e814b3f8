/*
 * Reads the share count from the server reply and sends it to the UI handler as message 32, with
 * the count in obj. DeviceUtils.checkResponseWithToast screens the reply first, and only retCode
 * "1000" leads to a message.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * 获取分享数量的回应
 */
class ShareCountResponse extends AbstractResponseListener
{
	final MySharesInfoActivity activity;
	
	ShareCountResponse(MySharesInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReponse(NetStatus state, String url, String response) {
		// The last argument, false, is passed straight to checkResponseWithToast. A reply it
		// rejects, or one with a retCode other than "1000", sends no message, so the count on
		// screen stays as it was.
		if (DeviceUtils.checkResponseWithToast(activity, state, url, response, false)) {
			JSONObject json = JSON.parseObject(response);
			if ("1000".equals(json.getString("retCode"))) {
				int count = json.getInteger("result");
				Message msg = activity.uiHandler.obtainMessage();
				msg.what = 32;
				msg.obj = count;
				activity.uiHandler.sendMessage(msg);
			}
		}
		
	}
}
