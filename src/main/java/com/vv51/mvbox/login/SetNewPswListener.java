/*
 * Handles the presenter's reply to SetNewPswFragment's password submission. Only the string
 * callback does anything. It reads a JSON reply, shows a toast for the outcome, and on success
 * unwinds the back stack. All other LoginListener methods are empty.
 */
package com.vv51.mvbox.login;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

class SetNewPswListener implements LoginListener {

	private final SetNewPswFragment owner;

	SetNewPswListener(SetNewPswFragment fragment) {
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
	public void onQqTokenReceived(String msg) {
		this.owner.logger.info("onRegainPswFinish, msg: " + msg);

		// Closes the loading popup before parsing, so it closes even when the reply cannot be
		// read.
		this.owner.handler.sendEmptyMessage(16);

		try {
			// The reply must be a JSON object with a "retCode" field. Text that is not JSON ends
			// in the catch block without any toast.
			String ret = JSON.parseObject(msg).getString("retCode");

			if ("1000".equals(ret)) {
				ToastUtils.showToast(this.owner.activity, this.owner.activity
						.getString(R.string.you_have_reset_password_successfully),
						Toast.LENGTH_SHORT);

				// Goes directly to popToPreviousFragment, bypassing the exit dialog that initData
				// would show.
				this.owner.popToPreviousFragment();
			} else {
				// Any code other than "1000" is shown through ErrorMessageHelper, and the user
				// stays on this screen.
				ToastUtils.showToast(this.owner.activity,
						this.owner.errorHelper.getErrorMessage(ret),
						Toast.LENGTH_SHORT);
			}
		} catch (Exception exception) {
			// Only the stack trace is printed; the popup was already closed above.
			exception.printStackTrace();
		}
	}

	@Override
	public void onRenrenInfoReceived(HashMap<String, String> renrenInfo) {
	}

	@Override
	public void onRenrenTokenReceived(String renrenToken) {
	}

	@Override
	public void onThirdPartyInfoReceived(HashMap<String, String> thirdPartInfo) {
	}

	@Override
	public void onWeiboInfoReceived(HashMap<String, String> weiboInfo) {
	}

	@Override
	public void onWeiboTokenReceived(String weiboToken) {
	}
}
