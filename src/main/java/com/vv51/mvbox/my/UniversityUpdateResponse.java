/*
 * Handles the reply to a university edit for UserInfoManager. If
 * DeviceUtils.checkResponseWithToast accepts the reply, updateTime is read from the JSON body. The
 * university title is then saved with that time to the local database under "mUniversity", and
 * success is reported to the manager's listener. Any other reply reports failure with the raw
 * response. The listener is called whether or not the database save succeeds.
 */
package com.vv51.mvbox.my;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.module.OptionItem;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class UniversityUpdateResponse extends AbstractResponseListener {
	final UserInfoManager outer;
	final String userId;
	final OptionItem university;

	UniversityUpdateResponse(UserInfoManager outer, String userId, OptionItem university) {
		this.outer = outer;
		this.userId = userId;
		this.university = university;
	}

	@Override
	public void onReponse(NetStatus status, String requestTag, String response) {
		if (DeviceUtils.checkResponseWithToast(this.outer.context, status, requestTag, response, true)) {
			this.outer.logger
					.info("Send edit user's information request successfully, message = " + response);

			// The body must parse as a JSON object; a missing updateTime field gives null, which
			// is passed on to the save.
			String updateTime = JSON.parseObject(response).getString("updateTime");

			if (this.outer.saveUserInfoToDb(this.userId, "mUniversity", this.university.getTitle(), updateTime)) {
				this.outer.logger.info("update user's mUniversity succesfully.");
			}
			// With no listener set, the result is only logged.
			if (this.outer.listener != null) {
				this.outer.listener.onResult(true, response);
			}
		} else {
			this.outer.logger.error("Message is null.");
			if (this.outer.listener != null) {
				this.outer.listener.onResult(false, response);
			}

			this.outer.logger.error("EditUserInfo request failed, result: " + status);
		}
	}
}
