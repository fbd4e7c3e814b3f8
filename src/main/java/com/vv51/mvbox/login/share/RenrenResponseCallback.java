/*
 * Turns the reply to a Renren post into a boolean for the owner's listener. The result is true
 * only when DeviceUtils.checkResponse accepts the reply and the parsed JSON holds a non-empty
 * "response" value. The listener gets the owner's shareInfo and channel code 7. It is skipped when
 * no listener is set.
 */
package com.vv51.mvbox.login.share;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;

class RenrenResponseCallback extends AbstractResponseListener{
	final RenrenShare owner;

	RenrenResponseCallback(RenrenShare owner) {
		this.owner = owner;
	}

	@Override
	public void onReponse(NetStatus status, String url, String responseText) {
		boolean shareResult = false;
		if (DeviceUtils.checkResponse(owner.activity,
				status, url, responseText)) {
			JSONObject json = ResultHelper
					.getInstance(owner.activity).parseJson(
							responseText);
			if (json != null
					&& json.containsKey("response")) {
				String s = json.getString("response");
				if (!StringUtils2.isEmpty(s)) {
					shareResult = true;
				}
			}
		}	
		
		if (owner.listener != null) {
			owner.listener.onShareResult(shareResult,
					owner.shareInfo, 7);
		}
	}
}
