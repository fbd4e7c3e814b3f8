/*
 * Makes the phone field of the given fragment focusable, focuses it and opens the soft keyboard
 * for it.
 */
package com.vv51.mvbox.login.oauth;

class FocusPhoneInputRunnable implements Runnable {
	final PhoneNumInputFragment host;

	FocusPhoneInputRunnable(PhoneNumInputFragment instance) {
		host = instance;
	}

	@Override
	public void run() {
		host.phoneInput.setFocusable(true);
		host.phoneInput.requestFocus();
		host.showSoftInput(host.activity, host.phoneInput);
	}
}
