/*
 * Handles the Renren login result for the owning RenrenShare. A cancel only logs and shows a
 * toast. A success extracts the access token from the client's token text and saves it to account
 * slot 2. It then lets the owner post the share it has already prepared.
 */
package com.vv51.mvbox.login.share;

import android.widget.Toast;

import com.renn.rennsdk.RennClient;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.oauth.ThirdPartAccountStore;
import com.vv51.mvbox.util.ToastUtils;

class RenrenLoginListener implements RennClient.LoginListener {

	final RenrenShare owner;
	RenrenLoginListener(RenrenShare owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginCanceled() {
		owner.logger.info("onLoginCanceled");
		ToastUtils.showToast(owner.activity, "取消人人登陆", Toast.LENGTH_SHORT);
	}

	@Override
	public void onLoginSuccess() {
		owner.logger.info("onLoginSuccess");
		ToastUtils.showToast(owner.activity, "登录成功", Toast.LENGTH_SHORT);

		// The token's text is split on commas, and the second field is split on "=" to take what
		// follows its first "=". For example, "x=1,token=abc" gives "abc". Text with fewer than
		// two fields, or with no "=" in the second field, makes the array indexing throw.
		String[] info = owner.renrenClient.getAccessToken().toString()
				.split(",");
		owner.logger.info("token fields: " + info.length);
		String subInfo = info[1];

		String accessTokenStr = subInfo.split("=")[1];
		owner.logger.info("access token length: " + accessTokenStr.length());
		// Keeps the new token in share item 2, which doShare posts with.
		ThirdPartAccountStore store = owner.activity.getService(LoginService.class)
				.getThirdPartyLoginTask().getSession();
		ShareToken shareItem = store.loadAccount(2);
		shareItem.setAccessToken(accessTokenStr);
		store.saveAccount(shareItem, 2);
		ToastUtils.showToast(owner.activity, "人人登陆成功",
				Toast.LENGTH_SHORT);

		owner.doShare();
	}
	
}
