/*
 * Turns clicks on the auth-code page into messages for the fragment's handler. Next step posts 2
 * to check the typed code, and return posts 1. The send button greys itself out, disables itself
 * and then posts 7.
 */
package com.vv51.mvbox.login;

import android.view.View;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class RegisterAuthCodeClickListener implements View.OnClickListener {

	final AuthCodeFragment fragment;

	RegisterAuthCodeClickListener(AuthCodeFragment authCodeFragment) {
		fragment = authCodeFragment;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.login_next_step:
			fragment.handler.sendEmptyMessage(2);// 校验验证码
			break;
		case R.id.login_return:
			fragment.handler.sendEmptyMessage(1);// 返回
			break;
		case R.id.login_send_auth_code_button:
			fragment.sendAuthCodeButton.setTextColor(fragment.getResources()
					.getColor(R.color.login_text));
			ViewDrawableHelper.setBackground(fragment.getActivity(),
					fragment.sendAuthCodeButton,
					R.drawable.bt_login_send_auth_code);
			// The button is disabled before message 7 is posted, so further taps cannot queue a
			// second send; nothing in this listener enables it again.
			fragment.sendAuthCodeButton.setEnabled(false);
			fragment.handler.sendEmptyMessage(7);// 发送验证码
			break;
		default:
			break;
		}
	}
}
