/*
 * Handles a token reply for the type-0 token. When the reply passes checkResponse and parses, the
 * access token, expiry, refresh token (avatar-url slot) and uid are replaced from it. On every
 * path the token is then saved to slot 0, reported to callbacks and passed to shareTo for each
 * requested bind, so a failed or unparsable reply keeps the earlier credentials.
 */
package com.vv51.mvbox.login.oauth;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class ThirdPartTokenCallback extends AbstractResponseListener {
	final OAuthManager host;
	final ShareToken account;
	final boolean bindThirdPart;
	final boolean bindOther;

	ThirdPartTokenCallback(OAuthManager instance, ShareToken token,
			boolean bindThird, boolean bindOtherPlatform) {
		host = instance;
		account = token;
		bindThirdPart = bindThird;
		bindOther = bindOtherPlatform;
	}

	@Override
	public void onReponse(NetStatus status, String url, String msg) {
		if (DeviceUtils.checkResponse(host.activity, status, url, msg)) {
			JSONObject info = ResultHelper.getInstance(host.activity)
					.parseJson(msg);
			if (info != null) {
				account.setAccessToken(info.getString("access_token"));
				// expires_in is in seconds, e.g. 86400 gives now + 86,400,000 ms; fastjson's
				// getLongValue yields 0 for a missing key, which makes the expiry now.
				account.setExpiresIn(info.getLongValue("expires_in") * 1000L + System.currentTimeMillis());
				account.setAvatarUrl(info.getString("refresh_token"));
				account.setOpenId(info.getString("uid"));
				host.tokenStore.saveAccount(account, 0);
				host.notifyCallbacks(account);
				if (bindThirdPart) {
					host.shareTo(0, account, 1);
				}
				if (bindOther) {
					host.shareTo(0, account, 2);
				}
			} else {
				host.tokenStore.saveAccount(account, 0);
				host.notifyCallbacks(account);
				if (bindThirdPart) {
					host.shareTo(0, account, 1);
				}
				if (bindOther) {
					host.shareTo(0, account, 2);
				}
			}
		} else {
			host.tokenStore.saveAccount(account, 0);
			host.notifyCallbacks(account);
			if (bindThirdPart) {
				host.shareTo(0, account, 1);
			}
			if (bindOther) {
				host.shareTo(0, account, 2);
			}
		}	
	}
}
