/*
 * Only a null ShareToken has an effect here, and it finishes the owner's activity; this class
 * neither stores nor passes on a non-null token.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.login.oauth.ShareCallback;
import com.vv51.mvbox.login.share.ShareToken;

//授权结果的回调函数，未取得授权时关闭页面
class LoginFinishCallback implements ShareCallback {

	final SendInfoController owner;
	
	LoginFinishCallback(SendInfoController owner) {
		this.owner = owner;
	}
	
	@Override
	public void onShareResult(ShareToken newToken) {

		if (newToken == null) {
			owner.activity.finish();
		}
	}

}
