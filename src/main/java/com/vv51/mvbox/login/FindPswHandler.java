/*
 * Message loop behind FindPswFragment: it validates input, starts platform actions on the
 * presenter, shows and hides the loading popup, and interprets replies. Messages 2 and 106 send
 * the account and the phone number. Messages 17 and 9 carry the replies, which FindPswListener
 * supplies as maps. Message 16 closes the popup, and message 1 goes back.
 */
package com.vv51.mvbox.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

class FindPswHandler extends Handler {

	private final FindPswFragment owner;

	FindPswHandler(FindPswFragment owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Pops the back stack, hides the keyboard and closes the popup, in case a request was still
	 * pending.
	 */
	private void goBackAndHide() {
		owner.initData();
		owner.hideKeyboard(owner.accountInput);

		if (owner.loadingPopup.isShowing())
			owner.loadingPopup.dismiss();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			owner.hideKeyboard(owner.accountInput);

			owner.account = owner.accountInput.getText().toString().trim();
			// An empty or all-blank entry gets a toast and no request. The popup is shown only
			// after a request has actually been started.
			if (StringUtils2.isEmpty(owner.account)) {
				ToastUtils.showToast(owner.activity,
						owner.getString(R.string.phone_num_or_vv_num_hint),
						Toast.LENGTH_SHORT);
			} else if (owner.isNetworkAvailable()) {
				Map params = new HashMap();
				params.put("accountInfo", owner.account);

				owner.presenter.startPlatformAction(17, params, owner.activity);
				owner.loadingPopup.showAtLocation(owner.popupView,
						-2, 0, 0);
			} else {
				ToastUtils.showToast(owner.activity, owner.networkErrorMessage,
						Toast.LENGTH_SHORT);
			}
			break;
		case 9:
			// result of sending the phone number; 1028 asks for an extra verification step
			HashMap resultMap = (HashMap) msg.obj;
			// retCode "1000" marks the phone as verified and moves on. "1028" hands its
			// "verifyType" to the verification activity. Any other code shows the mapped error
			// message.
			String retCode = (String) resultMap.get("retCode");
			if ("1000".equals(retCode)) {
				owner.handler.sendEmptyMessage(16);

				owner.phoneVerified = true;
				owner.goToNextFragment();
			} else if ("1028".equals(retCode)) {
				owner.handler.sendEmptyMessage(16);
				owner.startVerifyActivity((String) resultMap.get("verifyType"));
			} else {
				ToastUtils.showToast(owner.activity,
						owner.errorHelper.getErrorMessage(retCode),
						Toast.LENGTH_SHORT);
				owner.handler.sendEmptyMessage(16);
			}
			break;
		case 17:
			owner.handler.sendEmptyMessage(16);

			HashMap infoMap = (HashMap) msg.obj;
			// On "1000" the map must hold numeric "bindState" and "type" strings; Integer.valueOf
			// throws on a missing or non-numeric value. "1017" gets its own toast.
			String msgResult = (String) infoMap.get("retCode");
			if ("1000".equals(msgResult)) {
				owner.handler.sendEmptyMessage(16);

				owner.bindState = Integer
						.valueOf((String) infoMap.get("bindState"))
						.intValue();
				owner.mobile = (String) infoMap.get("mobile");
				owner.accountType = Integer
						.valueOf((String) infoMap.get("type")).intValue();
				owner.proceed();
			} else if ("1017".equals(msgResult)) {
				ToastUtils.showToast(owner.activity,
						owner.activity.getString(R.string.account_input_error),
						Toast.LENGTH_SHORT);
			} else {
				ToastUtils.showToast(owner.activity,
						owner.errorHelper.getErrorMessage(msgResult),
						Toast.LENGTH_SHORT);
				owner.handler.sendEmptyMessage(16);
			}
			break;
		// Safe to post repeatedly; it dismisses only when the popup is showing.
		case 16:
			if (owner.loadingPopup.isShowing())
				owner.loadingPopup.dismiss();
			break;
		case 106:
			owner.hideKeyboard(owner.accountInput);

			owner.account = owner.accountInput.getText().toString().trim();
			if (StringUtils2.isEmpty(owner.account)) {
				ToastUtils.showToast(owner.activity,
						owner.getString(R.string.please_input_your_phone_num),
						Toast.LENGTH_SHORT);
			} else if (11 != owner.account.length()) {
				ToastUtils.showToast(owner.activity,
						owner.getString(R.string.illegal_phone_num),
						Toast.LENGTH_SHORT);
			} else if (owner.isNetworkAvailable()) {
				HashMap accountMap = new HashMap();
				accountMap.put("phoneNum", owner.account);

				owner.presenter.startPlatformAction(9, accountMap, owner.activity);
			} else {
				ToastUtils.showToast(owner.activity, owner.networkErrorMessage,
						Toast.LENGTH_SHORT);
			}
			break;
		case 1:
			goBackAndHide();
		}
	}
}
