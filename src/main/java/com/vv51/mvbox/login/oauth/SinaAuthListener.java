/*
 * Receives Weibo authorization results for the stored type-0 token, and cancel and exceptions
 * report null. On completion, a bind-only reply for another uid reports null. Otherwise the token
 * gets the new expiry, uid, access token, logged-in user's number and refresh token, and the
 * manager is asked for Weibo user info with that number and the bind flags.
 */
package com.vv51.mvbox.login.oauth;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.vv51.mvbox.login.share.ShareToken;

class SinaAuthListener implements WeiboAuthListener{
	final OAuthManager host;
	final boolean bindOnly;
	final boolean bindThirdPart;
	final boolean bindOther;

	SinaAuthListener(OAuthManager manager, boolean bindOnly,
			boolean bindThirdPart, boolean bindOtherPlatform) {
		host = manager;
		this.bindOnly = bindOnly;
		this.bindThirdPart = bindThirdPart;
		bindOther = bindOtherPlatform;
	}

	@Override
	public void onCancel() {
		host.log.info("onCancel");
		host.notifyCallbacks(null);
	}

	@Override
	public void onComplete(Bundle values) { 
		host.log.info("sina ahthorize onComplete:" + values.keySet());
		ShareToken account = host.tokenStore.loadAccount(0);
		String userId = "";
		if (host.loginSession.isLoggedIn()) {
			userId = host.loginSession.getAccountModule().getVvNum();
		}
		String uidStr = values.getString("uid");
		String strExpires = values.getString("expires_in");
		String strAccessToken = values.getString("access_token");
		String strRefreshToken = values.getString("refresh_token");
		if (bindOnly && !uidStr.equals(account.getOpenId())) {
			host.notifyCallbacks(null);
		} else {
			// expires_in is in seconds: "3600" gives now + 3,600,000 ms.
			long expireTime = Long.valueOf(strExpires) * 1000L
					+ System.currentTimeMillis();
			account.setExpiresIn(expireTime);
			account.setOpenId(uidStr);
			account.setAccessToken(strAccessToken);
			account.setUserId(userId);
			// The refresh token is kept in the avatar-url slot, which ThirdPartAccountStore
			// persists under "ex_token".
			account.setAvatarUrl(strRefreshToken);
			// As for QQ, the raw seconds are kept as the last-refresh value.
			account.setLastRefreshTime(Long.valueOf(strExpires));		
			host.requestSinaUserInfo(account, userId, bindThirdPart, bindOther, bindOnly);
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		host.log.info("ahthorize:" + e.toString());
		host.notifyCallbacks(null);
	}	
}
