/*
 * Message loop for SetNewPswFragment. It clears the field (9), closes the loading popup (16),
 * submits the password after hiding the keyboard (3), and starts the exit prompt (1). Unknown
 * message codes are ignored.
 */
package com.vv51.mvbox.login;

import android.os.Handler;
import android.os.Message;

class SetNewPswHandler extends Handler {

	private final SetNewPswFragment owner;

	SetNewPswHandler(SetNewPswFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 9:
			owner.passwordInput.setText(null);
			break;
		case 16:
			if (owner.loadingPopup.isShowing())
				owner.loadingPopup.dismiss();
			break;
		case 3:
			owner.hideKeyboard(owner.passwordInput);
			owner.submitPassword();
			break;
		case 1:
			owner.initData();
			owner.hideKeyboard(owner.passwordInput);
			break;
		}
	}
}
