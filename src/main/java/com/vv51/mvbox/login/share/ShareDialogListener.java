/*
 * Routes each share-dialog click to the owner's song handler when shareMode is 0, and to its
 * bundle handler otherwise, passing the dialog activity along.
 */
package com.vv51.mvbox.login.share;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

class ShareDialogListener implements ViewActivityListener {
	private final ShareServiceImpl owner;

	ShareDialogListener(ShareServiceImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onViewClick(View v, BaseFragmentActivity dialogActivity) {
		if (owner.shareMode == 0) {
			owner.handleDialogClick(v, dialogActivity);

		} else {
			owner.handleDialogClickAlt(v, dialogActivity);
		}
	}
}
