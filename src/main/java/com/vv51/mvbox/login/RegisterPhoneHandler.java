/*
 * Carries out the phone page's actions on the handler's message queue. Messages from the click
 * listener, the callback and the fragment select back navigation, number submission, the agreement
 * page or closing the loading popup; any other code does nothing.
 */
package com.vv51.mvbox.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

class RegisterPhoneHandler extends Handler {
	final RegisterPhoneFragment fragment;

	RegisterPhoneHandler(RegisterPhoneFragment registerPhoneFragment) {
		fragment = registerPhoneFragment;
	}

	@Override
	public void handleMessage(Message msg) {

		Intent intent;
		Map<String, Object> paramsMap;
		switch (msg.what) {
		case 1:// 返回键销毁当前fragment
			fragment.hideKeyboard(fragment.phoneInput);

			// When the host was opened for the phone flow, the whole activity closes; otherwise
			// only this step is popped.
			if ("phone".equals(((AccountManagerActivity) fragment.activity)
					.getFrom())) {
				fragment.activity.finish();
			} else {
				fragment.initData();
			}

			break;
		case 2:// 点击 "下一步" 按钮输入手机号
			fragment.hideKeyboard(fragment.phoneInput);
			// Trimmed, so " 12345678901 " passes as 11 characters.
			fragment.phoneNum = fragment.phoneInput.getText().toString().trim();
			// Checks run in order and stop at the first failure: empty, not exactly 11 characters
			// (for example "12345" fails), agreement unchecked, no network.
			if ("".equals(fragment.phoneNum)) {
				ToastUtils.showToast(fragment.activity, fragment
						.getString(R.string.please_input_your_phone_num),
						Toast.LENGTH_SHORT);
			} else if (11 != fragment.phoneNum.length()) {
				ToastUtils.showToast(fragment.activity,
						fragment.illegalPhoneMsg, Toast.LENGTH_SHORT);
			} else if (!fragment.agreementCheckBox.isChecked()) {
				ToastUtils.showToast(fragment.activity,
						fragment.readAgreementMsg, Toast.LENGTH_SHORT);
			} else if (fragment.isNetworkAvailable()) {
				paramsMap = new HashMap<String, Object>();
				paramsMap.put("phoneNum", fragment.phoneNum);
				// Only sends the request; the reply arrives through RegisterPhoneCallback.
				fragment.accountService.startLoginAction(
						10000, paramsMap,
						fragment.activity);
			} else {
				ToastUtils.showToast(fragment.activity,
						fragment.networkErrorMessage, Toast.LENGTH_SHORT);
			}

			break;
		case 10:// 点击 "用户使用协议"按钮进入web页面
			intent = new Intent(fragment.activity, WebPageActivity.class);
			intent.putExtra("msg", fragment.agreementManager.getUserAgreementUrl());
			intent.putExtra("tag", fragment.activity
					.getString(R.string.usage_agreement_of_51vv));
			fragment.startActivity(intent);
			break;
		case 16:// 关闭等待动画
			// Dismisses only when the popup is showing, so repeated 16 messages are harmless.
			if (fragment.loadingPopup.isShowing()) {
				fragment.loadingPopup.dismiss();
			}

			break;
		}

	}
}
