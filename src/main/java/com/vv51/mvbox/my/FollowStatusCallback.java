/*
 * Handles the response that carries the viewer's privilege flags for a work. The JSON body becomes
 * a UserPrivilegeFlags stored on the activity, and its relation sets the comment adapter's mode.
 */
package com.vv51.mvbox.my;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.UserPrivilegeFlags;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

/**
 * Updates manage permission only on a parseable, non-empty success; failures leave the previous
 * permission unchanged.
 */
class FollowStatusCallback extends AbstractResponseListener {

	final MyWorksInfoActivity activity;
	
	FollowStatusCallback(MyWorksInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReponse(NetStatus result, String url, String msg) {
		if (result == NetStatus.eSuccessful && !StringUtils2.isEmpty(msg)) {
			try {
				// parseObject throws on a malformed body, which the catch below prints. A body
				// that parses to null is skipped by the check that follows.
				JSONObject jsobj = JSONObject.parseObject(msg);
				if (jsobj != null) {
					// The adapter is updated right after the flags are replaced, so the two stay
					// consistent.
					activity.permissionChecker = new UserPrivilegeFlags(jsobj);
					activity.commentAdapter.setMode(activity.permissionChecker.getRelation());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
