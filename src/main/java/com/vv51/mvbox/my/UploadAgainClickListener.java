/*
 * Maps each of the upload-again dialog's three buttons to the matching UploadAgainActions call on
 * the owning dialog.
 */
package com.vv51.mvbox.my;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class UploadAgainClickListener implements ViewActivityListener {
	final UploadAgainDialog owner;

	UploadAgainClickListener(UploadAgainDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onViewClick(View view, BaseFragmentActivity activity) {
		switch (view.getId()) {
		case R.id.tv_goto_view_uploaded_work:
			// The dialog is finished before the action runs; any other id does nothing and leaves
			// the dialog open.
			activity.finish();
			owner.actions.gotoViewUploadedWork();
			break;
		case R.id.tv_upload_work_again:
			activity.finish();
			owner.actions.uploadWorkAgain();
			break;
		case R.id.tv_cancel_operation:
			activity.finish();
			owner.actions.cancelOperation();
			break;
		default:
			break;
		}
	}
}
