/*
 * Handles login by account and password. requestLogin reads the user ID, password, pcid and a
 * ConfigSource from the parameter map. It stores an MD5 token built from ID, password and the
 * device mid, then hands off to requestAccountLogin. That method builds the login URL from the
 * config and posts it, passing the reply to an AccountLoginCallback that holds this instance and
 * the caller's listener.
 */
package com.vv51.mvbox.login;

import android.content.Context;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.vvbase.Md5;
import com.vv51.mvbox.vvbase.SystemInformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 账号登录
 */
public class AccountLogin extends BaseLogin {

	Logger accountLogger = new Logger(getClass().getName());

	private final String actionName = "action";

	private final String parameterName = "parameter";

	public AccountLogin(Context context) {
		super(context);
	}

	/**
	 * 发送账号登录请求
	 */
	private void requestAccountLogin(String fixedUserID, String fixedPassword,
			final LoginResponseListener callback, ConfigSource account, String pcid) {
		// The values go to getAccountLoginUrl in this order: ID, password, pcid, then the platform
		// name.
		List<Object> list = new ArrayList<Object>();

		list.add(fixedUserID);
		list.add(fixedPassword);
		list.add(pcid);
		list.add("Android");

		String url = account.getAccountLoginUrl(list);

		new NetRequest(true, true, context).postLikeGet(url, new AccountLoginCallback(this, callback));
	}

	@Override
	public void requestLogin(String loginType,
	                         Map<String, Object> parameterMap, LoginResponseListener callback) {

		accountLogger.debug("requestLogin");

		// A missing key yields null, which the token string below concatenates as "null". A
		// non-String value throws ClassCastException here, before any request is sent.
		String fixedUserID = (String) parameterMap.get("userID");
		String fixedPassword = (String) parameterMap.get("password");
		String pcid = (String) parameterMap.get("pcid");

		// The token is set before the request goes out. Its input joins ID, password and mid with
		// no separator.
		setToken(Md5.getMd5(fixedUserID + fixedPassword + SystemInformation.getMid(context)));

		requestAccountLogin(fixedUserID, fixedPassword, callback, (ConfigSource) parameterMap.get("conf"), pcid);
	}
}
