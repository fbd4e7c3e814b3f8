/*
 * Drives Weibo login. requestLogin reads activity, conf and pcid from the map, binds loginManager,
 * starts authorization with a WeiboAuthCallback and sets status 0. The callback then calls
 * fetchWeiboUserInfo, which fills the user-info URL template, normalizes it and sends a GET.
 * WeiboUserInfoCallback turns the reply into the shared thirdPartyLogin call.
 */
package com.vv51.mvbox.login;

import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.UrlUtils;

import java.util.Map;

/**
 * 微博登录
 */
public class WeiboLogin extends BaseLogin {

	Logger weiboLogger = new Logger(getClass().getName());

	ShareToken shareAccount;

	public WeiboLogin(Context context) {
		super(context);
	}

	final void fetchWeiboUserInfo(
			final String userId, final String accessToken, final String expiresIn,
			final ConfigSource account, final LoginResponseListener callback) {

		weiboLogger.debug("getWeiboUserInfo");
		// The template from getWeiboUserInfoUrl takes two format arguments in this order: user ID,
		// then access token.
		final String url = String.format(account.getWeiboUserInfoUrl(), userId, accessToken);
		final String formatUrl = UrlUtils.normalizeUrl(url);
		NetRequest request = new NetRequest(true, false, context);
		request.get(formatUrl,
				new WeiboUserInfoCallback(this, userId, accessToken, expiresIn, account, callback));
	}

	@Override
	public void requestLogin(String loginType,
	                         Map<String, Object> parameterMap, LoginResponseListener callback) {
		weiboLogger.debug("requestLogin");
		final BaseFragmentActivity activity = (BaseFragmentActivity) parameterMap.get("activity");
		final ConfigSource account = (ConfigSource) parameterMap.get("conf");
		pcid = (String) parameterMap.get("pcid");
		// 初始化loginManager
		initLoginManager(activity);
		loginManager.startActivityForResult(WeiboLogin.class, new WeiboAuthCallback(this, account, callback));
		loginManager.setStatus(0);
	}
}
