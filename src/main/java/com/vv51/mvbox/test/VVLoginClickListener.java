/*
 * One click handler shared by the login test buttons. It dispatches on the clicked view's id to a
 * single TestVVLoginActivity method.
 */
package com.vv51.mvbox.test;

import android.view.View;

import net.m618070.k70e43.R;

class VVLoginClickListener implements View.OnClickListener {

	/*package*/ final TestVVLoginActivity owner;

	/*package*/ VVLoginClickListener(TestVVLoginActivity activity) {

		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		// An id not listed here matches no case, so that click is ignored.
		switch (v.getId()) {
		case R.id.autoLogin:
			owner.autoLogin();
			break;
		case R.id.correctlogin:
			owner.logger.info("correctLogin:");
			// The two login cases differ only in their log line and in the flag passed to login.
			owner.login(true);
			break;
		case R.id.errLogin:
			owner.logger.info("onclick login error");
			owner.login(false);
			break;
		case R.id.fayanzhengma:
			owner.initData();
			break;
		case R.id.getyzm:
			owner.requestCaptcha();
			break;
		}
	}
}
