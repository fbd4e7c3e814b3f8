/*
 * Maps taps on the phone page to RegisterPhoneHandler messages by view id and ignores any other
 * id.
 */
package com.vv51.mvbox.login;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class RegisterPhoneClickListener implements View.OnClickListener {

	final RegisterPhoneFragment fragment;

	RegisterPhoneClickListener(RegisterPhoneFragment registerPhoneFragment) {
		fragment = registerPhoneFragment;
	}

	@Override
	public void onClick(View v) {

		// Taps that ViewUtils.isFastClickWithin reports within 500 ms of the last one are dropped,
		// so a double tap does not send a message twice.
		if (ViewUtils.isFastClickWithin(500L)) {
			return;
		}

		switch (v.getId()) {
		case R.id.login_next_step: {
			fragment.handler.sendEmptyMessage(2);// 下一步
			break;
		}
		case R.id.login_return: {
			fragment.handler.sendEmptyMessage(1);// 返回
			break;
		}
		case R.id.privacy_agreement: {
			fragment.handler.sendEmptyMessage(11);// 隐私条款
			break;
		}
		case R.id.user_agreement: {
			fragment.handler.sendEmptyMessage(10);// 用户使用协议
			break;
		}
		default:
			break;
		}

	}
}
