/*
 * Adapts the presenter's LoginListener callbacks for FindPswFragment. Most methods are empty. The
 * two that carry reply maps wrap them in handler messages, so FindPswHandler parses them on its
 * own thread.
 */
package com.vv51.mvbox.login;

import android.os.Message;

import com.vv51.mvbox.module.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

class FindPswListener implements LoginListener {

	private final FindPswFragment owner;

	FindPswListener(FindPswFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onAuthCodeReceived(String code) {
	}

	@Override
	public void onAuthInfoReceived(HashMap<String, String> authInfo) {
	}

	@Override
	public void onLoginFinish(Boolean result, UserInfoManager userInfo,
			String retCode, Map<String, String> params) {
	}

	@Override
	public void onQqInfoReceived(HashMap<String, String> qqInfo) {
	}

	@Override
	public void onQqTokenReceived(String qqToken) {
		owner.logger.info("onRegainPswFinish");
	}

	@Override
	public void onRenrenInfoReceived(HashMap<String, String> info) {
		// The reply map becomes message 9, the phone-number reply branch in FindPswHandler.
		owner.logger.info("onRegainPswSendPhoneNumFinish");

		Message msgHandle = owner.handler.obtainMessage(9);
		msgHandle.obj = info;

		owner.handler.sendMessage(msgHandle);
	}

	@Override
	public void onRenrenTokenReceived(String renrenToken) {
	}

	@Override
	public void onThirdPartyInfoReceived(HashMap<String, String> info) {
		// The reply map becomes message 17, the account-lookup branch. That branch expects
		// "retCode" and, on "1000", "bindState", "mobile" and "type".
		owner.logger.info("onRegainPswSendAccountFinish");

		Message msgHandle = owner.handler.obtainMessage(17);
		msgHandle.obj = info;

		owner.handler.sendMessage(msgHandle);
	}

	@Override
	public void onWeiboInfoReceived(HashMap<String, String> weiboInfo) {
	}

	@Override
	public void onWeiboTokenReceived(String weiboToken) {
	}
}
