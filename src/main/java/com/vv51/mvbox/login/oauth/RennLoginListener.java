/*
 * Receives Renren login results; cancel only logs, so no callback is told. On success the stored
 * type-2 token is filled from the client's access token and uid plus the logged-in user's number.
 * Bind-only reports it unsaved, while a login saves it to slot 2 first, reports it and calls
 * shareTo for each requested bind.
 */
package com.vv51.mvbox.login.oauth;

import com.renn.rennsdk.AccessToken;
import com.renn.rennsdk.RennClient;
import com.vv51.mvbox.login.share.ShareToken;

class RennLoginListener implements RennClient.LoginListener {
	final OAuthManager host;
	final boolean bindOnly;
	final boolean bindThirdPart;
	final boolean bindOther;

	RennLoginListener(OAuthManager instance, boolean bind, boolean bindThird,
			boolean bindOtherPlatform) {
		host = instance;
		bindOnly = bind;
		bindThirdPart = bindThird;
		bindOther = bindOtherPlatform;
	}

	@Override
	public void onLoginCanceled() {
		host.log.info("onLoginCanceled");
	}

	@Override
	public void onLoginSuccess() {
		host.log.info("authRenn onLoginSucces");
		String userId = "";
		if (host.loginSession.isLoggedIn()) {
			userId = host.loginSession.getAccountModule().getVvNum();
		}
		ShareToken account = host.tokenStore
				.loadAccount(2);
		AccessToken token = host.rennClient.getAccessToken();
		host.log.info("renren login Success");
		account.setRennClient(host.rennClient);
		// Expiry counts from the token's request time, not from now: expiresIn 3600 with
		// requestTime T gives T + 3,600,000 ms.
		account.setExpiresIn(token.expiresIn * 1000L + token.requestTime);
		account.setOpenId(String.valueOf(host.rennClient.getUid()));
		account.setAccessToken(token.accessToken);
		account.setType(2);
		account.setUserId(userId);
		if (bindOnly) {
			host.notifyCallbacks(account);
		} else {
			host.tokenStore.saveAccount(account, 2);
			host.notifyCallbacks(account);
			if (bindThirdPart) {
				host.shareTo(2, account, 1);
			}
			if (bindOther) {
				host.shareTo(0, account, 2);
			}
		}
	}
}
