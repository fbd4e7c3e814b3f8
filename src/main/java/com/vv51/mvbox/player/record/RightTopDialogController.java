/*
 * Shows the record screen's right-top menu through DialogActivity and keeps a handle to it.
 * showDialog sets the static layout, clickable ids, click listener, outside-touch dismissal,
 * content view, initializer and cancel callback, then starts the activity. The activity passed to
 * onActivityReady is stored, and dismissDialog finishes it.
 */
package com.vv51.mvbox.player.record;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ActivityCallback;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

public class RightTopDialogController implements ActivityCallback {
	private final ViewActivityListener itemClickListener = new RightTopDialogClickListener(this);
	RecordFeedbackCallback callback;

	public static final int feedbackOptionIds[] = { R.id.ll_cancel_operation, R.id.tv_singing_skill_tag, R.id.tv_feedback_tag };
	private BaseFragmentActivity activity;

	public RightTopDialogController(RecordFeedbackCallback callback) {
		this.callback = callback;
	}

	/**
	 * 关闭弹框
	 */
	public void dismissDialog() {
		// Before onActivityReady has stored an activity, or once that activity is finishing, this
		// does nothing.
		if (activity != null && !activity.isFinishing())
			activity.finish();
	}

	/**
	 * 显示对话框
	 *
	 * @param runningActivity
	 *            当前的activity
	 * @param feedbackEnabled
	 *            反馈选项是否可用
	 */
	public void showDialog(BaseFragmentActivity runningActivity, boolean feedbackEnabled) {
		// These static settings are made before startActivity, so the activity being launched is
		// configured by the time it starts.
		DialogActivity.showWithLayoutId(R.layout.record_right_top_dialog, feedbackOptionIds, itemClickListener);
		DialogActivity.setDismissOnOutsideTouch(true);
		DialogActivity.setContentViewId(R.id.ll_record_feedback_select);
		DialogActivity.setInitializer(this);
		DialogActivity.setCancelCallback(new RightTopDialogCallback(this, feedbackEnabled));
		Intent intent = new Intent(runningActivity, DialogActivity.class);
		runningActivity.startActivity(intent);
	}

	@Override
	public void onActivityReady(BaseFragmentActivity readyActivity) {
		activity = readyActivity;
	}

}
