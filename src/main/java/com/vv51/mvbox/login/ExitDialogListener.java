/*
 * Dialog callback for SetNewPswFragment's exit prompt. Both buttons dismiss the dialog and clear
 * the owner's reference. Confirm also schedules PopBackRunnable.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class ExitDialogListener implements DialogActionCallback {

	final SetNewPswFragment owner;

	ExitDialogListener(SetNewPswFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogActivity activity) {
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}

		this.owner.dialog = null;
	}

	@Override
	public void onConfirm(DialogActivity activity) {
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}

		this.owner.dialog = null;
		// Posting through the password field delays the pop by 400 ms, after the dialog has been
		// dismissed.
		this.owner.passwordInput.postDelayed(new PopBackRunnable(this), 400L);
	}
}
