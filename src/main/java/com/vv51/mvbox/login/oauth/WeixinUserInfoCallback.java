/*
 * Handles the WeChat user-info reply for a type-4 token. A usable parsed reply makes the login
 * service's third-party task reload tokens, puts headimgurl into the account-name, ext and
 * token-secret slots and hands the token to shareWithCode with type 4. The token is then reported
 * and, unless bind-only, passed to shareTo for each requested bind. A reply refused by
 * checkResponse reports null for bind-only; otherwise the token is saved to slot 4 as it stands,
 * reported and passed to shareTo per bind flag.
 */
package com.vv51.mvbox.login.oauth;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;

class WeixinUserInfoCallback extends AbstractResponseListener{
	final OAuthManager host;
	final ShareToken account;
	final boolean bindOnly;
	final boolean bindThirdPart;
	final boolean bindOther;

	WeixinUserInfoCallback(OAuthManager instance, ShareToken token,
			boolean bind, boolean bindThird, boolean bindOtherPlatform) {
		host = instance;
		account = token;
		bindOnly = bind;
		bindThirdPart = bindThird;
		bindOther = bindOtherPlatform;
	}

	@Override
	public void onReponse(NetStatus status, String url, String msg) {
		if (DeviceUtils.checkResponse(host.activity, status, url, msg)) {
			JSONObject info = ResultHelper.getInstance(host.activity)
					.parseJson(msg);
			// A reply that passes checkResponse but parses to null notifies no callback.
			if (info != null) {
				((LoginService) ((BaseFragmentActivity) host.activity)
						.getService(LoginService.class))
						.getThirdPartyLoginTask().loadTokens();
				String headimgurl = info.getString("headimgurl");
				account.setAccountName(headimgurl);
				account.setExt(headimgurl);
				account.setTokenSecret(headimgurl);
				// A non-empty nickname is stored in the unique id slot, including on a first
				// login where the unique id is still empty.
				if (info.containsKey("nickname")
						&& !StringUtils2.isEmpty(info.getString("nickname"))) {
					account.setUniqueId(info.getString("nickname"));
				}
				host.log.info("WEIXIN NICK NAME: " + account.getUniqueId());
				host.shareWithCode(account, 4);
				// Both branches notify; bind-only only skips the shareTo calls.
				if (bindOnly) {
					host.notifyCallbacks(account);
				} else {
					host.notifyCallbacks(account);
					if (bindThirdPart) {
						host.log.info("weixin bind thirdPart");
						host.shareTo(4, account, 1);
					}
					if (bindOther) {
						host.shareTo(4, account, 2);
					}
				}
			}
		} else {
			if (bindOnly) {
				host.notifyCallbacks(null);
			} else {
				host.tokenStore.saveAccount(account, 4);
				host.notifyCallbacks(account);
				if (bindThirdPart) {
					host.shareTo(4, account, 1);
				}
				if (bindOther) {
					host.shareTo(4, account, 2);
				}
			}
		}
	}			
}
