/*
 * Sets the owner's canShare from a user-info reply. It becomes true only when the reply passes
 * checkResponse and its usersInfo object has a shareFlag below 4 that does not exceed relation,
 * which reads as 0 when absent. For example, flag 2 with relation 3 allows sharing, while flag 2
 * with relation 1 does not. Every other path ends at false.
 */
package com.vv51.mvbox.login.share;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class ShareUserInfoCallback extends AbstractResponseListener{
	final ShareServiceImpl owner;
	ShareUserInfoCallback(ShareServiceImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onReponse(NetStatus status, String url, String responseText) {
		if (DeviceUtils.checkResponse(owner.activity, status,
				url, responseText)) {
			JSONObject json = ResultHelper
					.getInstance(owner.activity).parseJson(
							responseText);
			if (json != null) {
				JSONObject userInfo = json.getJSONObject("usersInfo");
				if (userInfo != null) {
					Integer flag = userInfo.getInteger("shareFlag");
					if (flag != null) {
						int relation = userInfo
								.getIntValue("relation");
						if (flag < 4 && flag <= relation) {
							owner.canShare = true;
							return;
						}
					}
				}

			}
		}
		owner.canShare = false;
	}
}
