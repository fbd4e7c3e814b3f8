/*
 * Callback for the notice dialog that FindPswFragment.proceed shows for account types it cannot
 * route. Cancel does nothing. Confirm dismisses the dialog and, 400 ms later, posts message 1,
 * which pops back to the previous fragment.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class FindPswDialogListener implements DialogActionCallback {

	private final FindPswFragment owner;

	FindPswDialogListener(FindPswFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onCancel(DialogActivity activity) {
	}

	@Override
	public void onConfirm(DialogActivity activity) {
		if (owner.confirmDialog != null) {
			owner.confirmDialog.dismiss();
		}
		owner.confirmDialog = null;

		owner.handler.sendEmptyMessageDelayed(1, 400L);
	}
}
