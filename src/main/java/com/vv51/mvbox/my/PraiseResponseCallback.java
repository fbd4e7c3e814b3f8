/*
 * Reads the server reply to a praise or cancel-praise request and reports it to the UI handler by
 * message number. Message 11 goes out first on every reply. A reply of retCode "1000" sends 31 and
 * then 23 when type is 1 or 3. Network timeout sends 24, network failure sends 25, and any other
 * error or bad reply sends 26.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

/**
 * 赞（取消赞）请求的回应，通过Handler来更新UI
 */
class PraiseResponseCallback extends AbstractResponseListener
{
	final int				type;
	final MySharesInfoActivity activity;
	
	PraiseResponseCallback(MySharesInfoActivity activity, int type)
	{
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void onReponse(NetStatus status, String url, String msg) {
		// Sent before the status is checked, so it goes out for failures as well.
		activity.uiHandler.sendEmptyMessage(11);
		activity.logger.info("praise onReponse msg:" + msg);
		if (status == NetStatus.eSuccessful) {
			if (!StringUtils2.isEmpty(msg)) {
				JSONObject result = null;
				try {
					result = JSON.parseObject(msg);
				} catch (Exception e) {
					activity.logger.info("praise onReponse parse failed:" + e);
				}
				// result stays null when parsing threw, so an unparsable body counts the same as a
				// non-"1000" retCode.
				if (result == null || !"1000".equals(result.getString("retCode"))) {
					//返回错误
					activity.uiHandler.sendEmptyMessage(26);
				} else {
					// Type 1 sets message 23's obj to true and type 3 sets it to false. Any other
					// type gets only message 11.
					if (type == 1) {
						activity.uiHandler.sendEmptyMessage(31);
						Message message = activity.uiHandler.obtainMessage(23);
						message.obj = true;
						activity.uiHandler.sendMessage(message);
					}
					
					if (type == 3) {
						activity.uiHandler.sendEmptyMessage(31);
						Message message = activity.uiHandler.obtainMessage(23);
						message.obj = false;
						activity.uiHandler.sendMessage(message);
					}
				}
			} else {
				activity.uiHandler.sendEmptyMessage(26);
			}
		} else if (status == NetStatus.eNetworkTimeOut) {
			activity.uiHandler.sendEmptyMessage(24);
		} else if (status == NetStatus.eNetworkFailure) {
			activity.uiHandler.sendEmptyMessage(25);
		} else {
			activity.uiHandler.sendEmptyMessage(26);
		}
	}
}
