/*
 * Handles the server reply to a single-field user info edit. On a good response it reads
 * updateTime from the JSON body and saves the field and value with that time through the owning
 * UserInfoManager, then reports success to the manager's listener; otherwise it reports failure.
 * The user, field and value are captured at construction so the reply can be applied to the right
 * record.
 */
package com.vv51.mvbox.my;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class EditUserInfoCallback extends AbstractResponseListener {
	
	final UserInfoManager owner;
	final String userId;
	final String fieldName;
	final String value;

	EditUserInfoCallback(UserInfoManager owner,
			String userId, String fieldName, String value) {
		this.owner = owner;
		this.userId = userId;
		this.fieldName = fieldName;
		this.value = value;
	}
	
	@Override
	public void onReponse(NetStatus result, String url, String message) {
		if (DeviceUtils.checkResponse(owner.context, result, url, message)) {
			owner.logger.info("Send edit user's information request successfully, message = "
					+ message);
			JSONObject jsobj = JSON.parseObject(message);
			String lastUpdateTime = jsobj.getString("updateTime");
			if (owner.saveUserInfoToDb(userId, fieldName, value,
					lastUpdateTime)) {
				owner.logger.info("update user's " + fieldName + " succesfully.");
			}
			// The listener is told of success even when the database save returns false; that case
			// is only missing its log line.
			if (owner.listener != null) {
				owner.listener.onResult(true, message);
			}
		} else {
			owner.logger.error("Message is null.");
			// The listener is optional; without it a failure only produces the log line above.
			if (owner.listener != null) {
				owner.listener.onResult(false, message);
				owner.logger.error("EditUserInfo request failed, result: " + result);
			}
		}
	}

}
