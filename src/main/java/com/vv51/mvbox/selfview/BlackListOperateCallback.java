/*
 * Network listener for a blacklist change request that only logs the outcome through the
 * CareButton's logger; it sends no handler messages and changes no button state.
 */
package com.vv51.mvbox.selfview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class BlackListOperateCallback extends AbstractResponseListener {

	final CareButton button;
	
	BlackListOperateCallback(CareButton button) {
		this.button = button;
	}
	
	@Override
	public void onReponse(NetStatus netStatus, String url, String msg) {
		if (netStatus == NetStatus.eSuccessful) {
			if (!StringUtils2.isEmpty(msg)) {
				button.logger.debug("msg = " + msg);
				JSONObject object = JSON.parseObject(msg);
				String retCode = object.getString("retCode");
				// Success means the retCode string is exactly "1000"; a missing retCode gives null
				// and is logged as a failure.
				if ("1000".equals(retCode)) {
					button.logger.warn("operate blacklist success");
				}
				else {
					button.logger.warn("operate blacklist failed");
				}
			}
			else {
				button.logger.warn("msg is null");
			}
		}
		else {
			button.logger.warn("Operating blacklist request failed.");
		}
	}

}
