/*
 * Counts down the resend wait for AuthCodeFragment. While time remains it keeps the send button
 * disabled and shows the seconds left; when time runs out it enables the button with the resend
 * label.
 */
package com.vv51.mvbox.login;

import android.os.CountDownTimer;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class ResendCountDownTimer extends CountDownTimer {

	final AuthCodeFragment fragment;

	public ResendCountDownTimer(AuthCodeFragment authCodeFragment,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);

		fragment = authCodeFragment;
	}

	
	@Override
	public void onFinish() {
		fragment.logger.info("onFinish");
		
		fragment.sendAuthCodeButton.setText(fragment
				.getString(R.string.resend_authentication_code));
		fragment.sendAuthCodeButton.setTextColor(fragment.getResources()
				.getColor(R.color.white));
		ViewDrawableHelper.setBackground(fragment.getActivity(),
				fragment.sendAuthCodeButton, R.drawable.send_authcode_again);
		fragment.sendAuthCodeButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		fragment.logger.info("onTick");
		
		fragment.sendAuthCodeButton.setEnabled(false);
		// Integer division drops the fraction: 59400 ms left shows as 59.
		fragment.sendAuthCodeButton.setText(fragment
				.getString(R.string.resend_authentication_code)
				+ "("
				+ millisUntilFinished / 1000
				+ ")");
		// Saved so AuthCodeFragment.onStart can restart from the remaining seconds.
		fragment.resendSeconds = millisUntilFinished / 1000;
	}
}
