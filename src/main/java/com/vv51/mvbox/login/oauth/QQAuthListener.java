/*
 * Receives QQ authorization results. Cancel, error, a bind-only reply for another openid, or a
 * reply without expires_in report null to the manager's callbacks. Otherwise the stored type-1
 * token gets the new openid, access token, expiry and the logged-in user's number, and
 * host.tencent is given the same credentials. The manager is then asked for QQ user info, with the
 * three bind flags passed on.
 */
package com.vv51.mvbox.login.oauth;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.vv51.mvbox.login.share.ShareToken;

import org.json.JSONException;
import org.json.JSONObject;

class QQAuthListener implements IUiListener{
	final OAuthManager host;
	final boolean bindOnly;
	final boolean bindThirdPart;
	final boolean bindOther;

	QQAuthListener(OAuthManager instance, boolean bind, boolean bindThird,
			boolean bindOtherPlatform) {
		host = instance;
		bindOnly = bind;
		bindThirdPart = bindThird;
		bindOther = bindOtherPlatform;
	}

	@Override
	public void onCancel() {
		host.log.info("authQQ onCancel");
		host.notifyCallbacks(null);
	}

	@Override
	public void onComplete(Object response) {
		host.log.info("onComplete");
		JSONObject jsonObject = (JSONObject) response;
		// Each field starts empty and is read in its own try, so a key missing from the reply,
		// which makes org.json's getString throw, blanks only that value.
		String openID = "";
		String accessToken = "";
		String expireStr = "";
		String userId = "";
		// userId stays empty when nobody is logged in.
		if (host.loginSession.isLoggedIn()) {
			userId = host.loginSession.getAccountModule().getVvNum();
		}
		ShareToken account = host.tokenStore.loadAccount(1);
		try {
			openID = jsonObject.getString("openid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			accessToken = jsonObject.getString("access_token");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			expireStr = jsonObject.getString("expires_in");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A bind-only request must come back for the QQ account already stored; a different openid
		// is refused.
		if (bindOnly && !openID.equals(account.getOpenId())) {
			host.notifyCallbacks(null);
		} else if (expireStr.isEmpty()) {
			host.notifyCallbacks(null);
		} else {
			// A reply without expires_in is reported to callbacks as null above. Seconds
			// become an absolute time, e.g. "7776000" gives now + 7,776,000,000 ms.
			long expireTime = Long.valueOf(expireStr) * 1000L
					+ System.currentTimeMillis();
			account.setAccessToken(accessToken);
			account.setExpiresIn(expireTime);
			account.setOpenId(openID);
			account.setUserId(userId);
			// The raw seconds string, not the absolute expiry, is kept as the last-refresh value.
			account.setLastRefreshTime(Long.valueOf(expireStr));
			host.tencent.setOpenId(openID);
			host.tencent.setAccessToken(accessToken, expireStr);
			account.setTencent(host.tencent);
			host.requestQQUserInfo(account, bindThirdPart, bindOther, bindOnly);
		}
	}

	@Override
	public void onError(UiError uiError) {
		host.log.info("onError msg:" + uiError);
		host.notifyCallbacks(null);
	}
}
