/*
 * Handles the Weibo user-info reply for a token from SinaAuthListener. A successful, non-empty,
 * parsable reply stores avatar_large as token secret, avatar_hd as account name and a non-empty
 * screen_name as unique id, then hands the token to shareWithCode with type 0. After that the
 * token is either reported (bind-only) or passed with accessTokenInfo and the bind flags to
 * validateToken. A failed status also shows a toast.
 */
package com.vv51.mvbox.login.oauth;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SinaUserInfoCallback extends AbstractResponseListener {
	final OAuthManager host;
	final ShareToken account;
	final boolean bindOnly;
	/**
	 * The access token given at construction, forwarded unchanged to validateToken.
	 */
	final String accessTokenInfo;
	final boolean bindThirdPart;
	final boolean bindOther;

	SinaUserInfoCallback(OAuthManager instance, ShareToken token,
			boolean bind, String accessToken, boolean bindThird,
			boolean bindOtherPlatform) {
		host = instance;
		account = token;
		bindOnly = bind;
		accessTokenInfo = accessToken;
		bindThirdPart = bindThird;
		bindOther = bindOtherPlatform;
	}

	@Override
	public void onReponse(NetStatus status, String url, String message) {
		host.log.info("onReponse msg:" + message);
		if (status == NetStatus.eSuccessful) {
			host.log.info("Send retrieveUserInfoFromSina request successfully, message = "
					+ message);
			// On a successful status, an empty body or a parse failure notifies no callback; the
			// exception is only printed.
			if (!StringUtils2.isEmpty(message)) {
				try {
					JSONObject userInfo = JSON.parseObject(message);
					String screenName = userInfo
							.getString("screen_name");
					String largeHeadIconUrl = userInfo.getString("avatar_large");
					String headIconUrl = userInfo.getString("avatar_hd");
					host.log.debug("screenName = " + screenName
							+ " headIconUrl = " + headIconUrl);
					account.setTokenSecret(largeHeadIconUrl);
					account.setAccountName(headIconUrl);
					if (!StringUtils2.isEmpty(screenName)) {
						account.setUniqueId(screenName);
					}
					host.log.info("sina nick name: " + account.getUniqueId());
					host.shareWithCode(account, 0);
					if (bindOnly) {
						host.notifyCallbacks(account);
					} else {
						// A login is not reported here; the token goes to validateToken instead.
						host.validateToken(account, accessTokenInfo,
								bindThirdPart, bindOther);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			host.log.error("request failed, result: " + status);
			// On failure a bind-only request gets the token as it stands, and a login gets null.
			if (bindOnly) {
				host.notifyCallbacks(account);
			} else {
				host.notifyCallbacks(null);
			}
			ToastUtils.showToast(host.context,
					host.context.getString(R.string.fail_to_send_login_request),
					Toast.LENGTH_SHORT);
		}
	}
}
