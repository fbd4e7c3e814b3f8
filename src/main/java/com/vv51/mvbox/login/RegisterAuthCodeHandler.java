/*
 * Carries out the auth-code page's actions on the thread of the handler's looper, reading and
 * writing fields of the shared AuthCodeFragment. Message 2 checks the typed code and submits it
 * with the phone number and verifyCode through accountService. Message 7 requests a code and
 * starts the countdown. Message 1 resets the page, and message 16 closes the loading popup that
 * message 2 opens.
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

class RegisterAuthCodeHandler extends Handler {

	final AuthCodeFragment fragment;

	RegisterAuthCodeHandler(AuthCodeFragment authCodeFragment) {
		fragment = authCodeFragment;
	}

	@Override
	public void handleMessage(Message msg) {

		Map<String, Object> paramsMap;
		switch (msg.what) {
		case 1:// 返回
			fragment.initData();
			fragment.hideKeyboard(fragment.sendAuthCodeButton);
			break;
		case 2:// 校验验证码
			fragment.hideKeyboard(fragment.authCodeInput);
			// The input is trimmed first, so " 1234 " passes as 1234, while "123" or an empty
			// field falls through to the inputAuthCodeMsg toast.
			fragment.authCode = fragment.authCodeInput.getText().toString()
					.trim();

			if (!StringUtils2.isEmpty(fragment.authCode)
					&& 4 == fragment.authCode.length()) {
				// A four-character code is still refused when the fragment holds no verifyCode;
				// the return ends handling just as the break would.
				if (StringUtils2.isEmpty(fragment.verifyCode)) {
					ToastUtils.showToast(fragment.activity, fragment.activity
							.getString(R.string.verify_code_is_empty),
							Toast.LENGTH_SHORT);
					return;
				}

				if (fragment.isNetworkAvailable()) {
					paramsMap = new HashMap<String, Object>();
					paramsMap.put("phoneNum", fragment.phoneNum);
					paramsMap.put("verifyCode", fragment.verifyCode);
					paramsMap.put("authCode", fragment.authCode);
					fragment.accountService.startLoginAction(4, paramsMap, fragment.activity);
					// The popup is shown only after the request has been issued; message 16 closes
					// it again.
					fragment.loadingPopup.showAtLocation(fragment.popupView, -2, 0, 0);

				} else {
					ToastUtils.showToast(fragment.activity,fragment.networkErrorMessage, Toast.LENGTH_SHORT);

				}

			} else {
				ToastUtils.showToast(fragment.activity,fragment.inputAuthCodeMsg, Toast.LENGTH_SHORT);

			}

			break;
		case 7:// 发送验证码
			if (fragment.isNetworkAvailable()) {

				paramsMap = new HashMap<String, Object>();
				paramsMap.put("phoneNum", fragment.phoneNum);
				fragment.accountService.startLoginAction(
						1, paramsMap, fragment.activity);

				// The countdown starts only once the request has been issued; with no network
				// neither happens, and only the toast shows.
				fragment.countDownTimer.start();

			} else {
				ToastUtils.showToast(fragment.activity,
						fragment.networkErrorMessage, Toast.LENGTH_SHORT);

			}

			break;
		case 16:// 关闭等待动画
			if (fragment.loadingPopup.isShowing()) {
				fragment.loadingPopup.dismiss();
			}
			break;
		}
	}
}
