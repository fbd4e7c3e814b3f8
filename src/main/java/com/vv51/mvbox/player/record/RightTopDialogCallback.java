/*
 * Registered with DialogActivity as the cancel callback by RightTopDialogController.
 * execute(activity) styles the menu's two panels and, when feedback is not allowed, disables the
 * feedback text and greys it. execute() forwards a cancel to the owner's callback only when one is
 * set.
 */
package com.vv51.mvbox.player.record;

import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ActivityAction;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class RightTopDialogCallback extends ActivityAction {
	final RightTopDialogController owner;
	private boolean feedbackEnabled;

	public RightTopDialogCallback(RightTopDialogController owner, boolean feedbackEnabled) {
		this.owner = owner;
		this.feedbackEnabled = feedbackEnabled;
	}

	@Override
	public void execute(BaseFragmentActivity activity) {
		ViewDrawableHelper.setBackground(activity, activity.findViewById(R.id.ll_cancel_operation), R.drawable.work_report_layout_background);
		ViewDrawableHelper.setBackground(activity, activity.findViewById(R.id.ll_record_feedback_select), R.drawable.work_report_layout_background);
		TextView tvFeedback = (TextView) activity.findViewById(R.id.tv_feedback_tag);
		tvFeedback.setEnabled(feedbackEnabled);
		// Enabled text keeps the layout's color; only the disabled state is repainted with
		// gray_999999.
		if (!feedbackEnabled) {
			tvFeedback.setTextColor(activity.getResources().getColor(R.color.gray_999999));
		}
	}

	@Override
	public void execute() {
		if (owner.callback != null)
			owner.callback.onCancelSelected();
	}

}
