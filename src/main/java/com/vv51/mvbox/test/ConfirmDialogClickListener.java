/*
 * Each click builds a new first-mode DialogActivity titled "dialog test", with both the confirm
 * and cancel buttons enabled, and shows it over the owning test activity.
 */
package com.vv51.mvbox.test;

import android.view.View;

import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.ModeConstants;

/**
 * Opens the app's common confirm dialog.
 */
class ConfirmDialogClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ ConfirmDialogClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		DialogActivity.createDialog(ModeConstants.MODE_FIRST, owner).setTitleText("dialog test")
				.enableConfirm(true).enableCancel(true).show();
	}

}
