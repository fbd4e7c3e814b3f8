/*
 * Receives the profile request result for the personal-data screen. A successful, non-empty body
 * is parsed into a SpaceUser and posted as message 19, which PersonalDataHandler stores and shows.
 * Failed statuses, empty bodies and parse errors are only logged.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class SpaceUserInfoResponse extends AbstractResponseListener {
	final PersonalDataActivity activity;

	SpaceUserInfoResponse(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReponse(NetStatus status, String requestTag, String response) {
		if (status == NetStatus.eSuccessful) {
			if (!StringUtils2.isEmpty(response)) {
				try {
					this.activity.logger.info((new StringBuilder()).append("spaceUser info: ").append(response).toString());
					SpaceUser userProfile = new SpaceUser();
					userProfile.loadSpaceUser(response);
					Message mss = this.activity.handler.obtainMessage();
					mss.what = 19;
					mss.obj = userProfile;
					// Posted with a 100 ms delay, so the view update runs through the handler
					// rather than here.
					this.activity.handler.sendMessageDelayed(mss, 100L);
				} catch (Exception e) {
					this.activity.logger.info("reqSpaceUserInfo failed");
					e.printStackTrace();
				}
			}
		} else {
			this.activity.logger.info("reqSpaceUserInfo failed");
		}
	}
}
