/*
 * Shows the upload-again choices through the shared DialogActivity. Static calls set the layout,
 * the three button ids with their listener, closing on a back-view touch, the content view id and
 * a callback. Only then is the activity started; the actions object receives the chosen button.
 */
package com.vv51.mvbox.my;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

public class UploadAgainDialog {

	// 对话框按钮ID
	public final static int uploadAgainButtonIds[] = { R.id.tv_goto_view_uploaded_work, R.id.tv_upload_work_again,
			R.id.tv_cancel_operation };

	UploadAgainActions actions;

	/**
	 * One listener per dialog; it holds this so it can reach actions.
	 */
	private final ViewActivityListener dialogListener = new UploadAgainClickListener(this);

	public UploadAgainDialog(UploadAgainActions actions) {
		this.actions = actions;
	}

	/**
	 * 显示重新上传对话框
	 */
	public void show(BaseFragmentActivity activity) {
		DialogActivity.showWithLayoutId(R.layout.item_native_record_second_oper, uploadAgainButtonIds, dialogListener);
		DialogActivity.setCloseOnBackViewTouch(true);
		DialogActivity.setContentViewId(R.id.report_content);
		// The callback passed here is an ActivityAction whose execute(activity) restyles the
		// dialog's divider and buttons.
		DialogActivity.setCancelCallback(new UploadAgainDialogCallback(this));
		activity.startActivity(new Intent(activity, DialogActivity.class));
	}
}
