/*
 * Handles the head-image upload reply once DeviceUtils.checkResponse accepts it. A retCode of
 * "1000" makes the url field the current user's new head icon and passes the user to
 * SongDataService.removeQueueItem. It then logs that call's boolean and shows a success toast. Any
 * other retCode does nothing further.
 */
package com.vv51.mvbox.my;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class UploadHeadIconResponse extends AbstractResponseListener {
	final PersonalDataActivity activity;

	UploadHeadIconResponse(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReponse(NetStatus status, String requestTag, String response) {
		// The raw response is logged before any check.
		this.activity.logger.info("uploadImg onReponse msg:" + response);
		if (!DeviceUtils.checkResponse(activity, status, requestTag, response)) {
			return;
		}
		JSONObject data = JSON.parseObject(response);
		// Putting the literal first means a missing retCode only fails the test instead of
		// throwing.
		if ("1000".equals(data.getString("retCode"))) {
			String headImgUrl = data.getString("url");
			this.activity.currentUser.setHeadIcon(headImgUrl);
			boolean isOK = this.activity.getService(SongDataService.class)
					.removeQueueItem(this.activity.currentUser);
			this.activity.logger.info((new StringBuilder()).append("dbwriter userLogin :").append(isOK).toString());
			// 0 is the value of Toast.LENGTH_SHORT.
			ToastUtils.showToast(activity, activity.getString(R.string.change_headImg_success), 0);
		}
	}
}
