/*
 * Fills the room action dialog with its texts once given the dialog's activity. It sets the title
 * and first operation label, then either hides the whole second operation row or labels it. The
 * no-argument execute does nothing.
 */
package com.vv51.mvbox.my.roomlist;

import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ActivityAction;
import com.vv51.mvbox.util.StringUtils2;

import net.m618070.k70e43.R;

class RoomOperationDialogContent extends ActivityAction {
	final RoomOperationDialog dialog;
	private String title;
	private String firstOperationText;
	private String secondOperationText;
	
	/**
	 * Keeps the title and both labels until execute receives the activity whose views they are
	 * written into.
	 */
	public RoomOperationDialogContent(RoomOperationDialog dialog, String title, String firstOperationText, String secondOperationText) {
		this.dialog = dialog;
		this.title = title;
		this.firstOperationText = firstOperationText;
		this.secondOperationText = secondOperationText;
	}
	
	@Override
	public void execute() {
		
	}

	@Override
	public void execute(BaseFragmentActivity activity) {
		((TextView) activity.findViewById(R.id.tv_nlist)).setText(title);
		((TextView) activity.findViewById(R.id.tv_first_operation)).setText(firstOperationText);
		// When the second text is empty the row gets GONE, so it takes no space rather than
		// showing a blank line.
		if (StringUtils2.isEmpty(secondOperationText)) {
			activity.findViewById(R.id.ll_second_operation).setVisibility(View.GONE);
		} else {
			((TextView) activity.findViewById(R.id.tv_second_operation)).setText(secondOperationText);
		}
	}
}
