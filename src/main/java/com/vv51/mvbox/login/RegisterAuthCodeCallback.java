/*
 * Answers login-service callbacks for the auth-code page. Only the Weibo-info callback acts: it
 * writes into the page's fields and then either moves the page on or reports an error. The
 * Renren-token callback only logs, and all the others do nothing.
 */
package com.vv51.mvbox.login;

import android.widget.Toast;

import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于接收及处理登录服务发来的消息
 */
class RegisterAuthCodeCallback implements LoginListener {

	final AuthCodeFragment fragment;

	RegisterAuthCodeCallback(AuthCodeFragment authCodeFragment) {
		fragment = authCodeFragment;
	}

	@Override
	public void onQqTokenReceived(String result) {
	}

	@Override
	public void onQqInfoReceived(HashMap<String, String> map) {
	}

	@Override
	public void onAuthInfoReceived(HashMap<String, String> map) {
	}

	@Override
	public void onAuthCodeReceived(String result) {
	}

	@Override
	public void onWeiboInfoReceived(HashMap<String, String> map) {
		fragment.logger.info("onGetVVNumFinish");

		String retCode = map.get("retCode");
		// Stored before the code is checked, so a failed reply still overwrites userId, possibly
		// with null.
		fragment.userId = map.get("userID");

		// Only retCode 1000 moves the page on, and the resend counter is cleared before it does.
		if ("1000".equals(retCode)) {
			fragment.resendSeconds = 0;
			fragment.toNextFragment();
		} else {
			ToastUtils.showToast(fragment.activity,
					fragment.retCodeMessages.getErrorMessage(retCode),
					Toast.LENGTH_SHORT);
			// For every other code, including a missing one, message 16 goes to the page's handler
			// after the toast.
			fragment.handler.sendEmptyMessage(16);
		}
	}

	@Override
	public void onWeiboTokenReceived(String token) {
	}

	@Override
	public void onRenrenTokenReceived(String result) {
		fragment.logger.info("onRegainPswSendAuthCodeFinish:" + result);
	}

	@Override
	public void onRenrenInfoReceived(HashMap<String, String> map) {
	}

	@Override
	public void onThirdPartyInfoReceived(HashMap<String, String> map) {
	}

	@Override
	public void onLoginFinish(Boolean isSuccess,
			UserInfoManager serviceProvider, String tag,
			Map<String, String> reason) {
	}
}
