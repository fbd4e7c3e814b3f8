/*
 * Fills in the mode picker's views after DialogActivity has them. It sets the dialog background
 * and close icon, then gives the first slot an icon and label chosen by modeTypes[0]. The second
 * slot is shown only when the array has a second entry. Each label is found as the second child of
 * its image's parent layout, so the layout must keep that order.
 */
package com.vv51.mvbox.player.record;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ActivityAction;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class RecordModeDialogCallback extends ActivityAction {
	final RecordModeDialog owner;
	private int[] modeTypes;

	public RecordModeDialogCallback(RecordModeDialog owner, int[] modeSet) {
		this.owner = owner;
		this.modeTypes = modeSet;

	}

	@Override
	public void execute(BaseFragmentActivity activity) {
		ViewDrawableHelper.setBackground(activity, activity.findViewById(R.id.rl_switch_record_content), R.drawable.switch_record_mode_bg);
		ViewDrawableHelper.setImageDrawable(activity, (ImageView) activity.findViewById(R.id.iv_close_switch_mode), R.drawable.close_switch_mode);

		ImageView ivFirst = (ImageView) activity.findViewById(R.id.iv_record_mode_first);
		ImageView ivSecond = (ImageView) activity.findViewById(R.id.iv_record_mode_second);

		// Only codes 0, 3 and 2 are handled for the first slot; any other value leaves the
		// layout's own icon and text.
		if (modeTypes[0] == 0) {
			ViewDrawableHelper.setImageDrawable(activity, ivFirst, R.drawable.mode_record_normal);
			((TextView) ((ViewGroup) ivFirst.getParent()).getChildAt(1)).setText(R.string.library_mode_audio);
		} else if (modeTypes[0] == 3) {
			ViewDrawableHelper.setImageDrawable(activity, ivFirst, R.drawable.record_mv_mode);
			((TextView) ((ViewGroup) ivFirst.getParent()).getChildAt(1)).setText(R.string.library_mode_mv);
		} else if (modeTypes[0] == 2) {
			ViewDrawableHelper.setImageDrawable(activity, ivFirst, R.drawable.chorus_record_mode);
			((TextView) ((ViewGroup) ivFirst.getParent()).getChildAt(1)).setText(R.string.library_mode_chorus);
		}
		// A one-entry array such as {3} hides the second slot and its parent with GONE, so they
		// take no space. With {3, 2} the second slot gets the chorus_record_mode icon and the
		// library_mode_chorus label.
		if (modeTypes.length >= 2) {
			ivSecond.setVisibility(View.VISIBLE);
			((View) ivSecond.getParent()).setVisibility(View.VISIBLE);
			// Only codes 2 and 3 are handled for the second slot; any other value keeps the
			// layout's defaults while still being shown.
			if (modeTypes[1] == 2) {
				ViewDrawableHelper.setImageDrawable(activity, ivSecond, R.drawable.chorus_record_mode);
				((TextView) ((ViewGroup) ivSecond.getParent()).getChildAt(1)).setText(R.string.library_mode_chorus);
			} else if (modeTypes[1] == 3) {
				ViewDrawableHelper.setImageDrawable(activity, ivSecond, R.drawable.record_mv_mode);
				((TextView) ((ViewGroup) ivSecond.getParent()).getChildAt(1)).setText(R.string.library_mode_mv);
			}

		} else {
			ivSecond.setVisibility(View.GONE);
			((View) ivSecond.getParent()).setVisibility(View.GONE);
		}

	}

	@Override
	public void execute() {
	}

}
