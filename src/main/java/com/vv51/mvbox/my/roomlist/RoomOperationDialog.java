/*
 * Shows a room action dialog as a separate DialogActivity. show sets the layout, clickable view
 * ids, click callback, close on background touch, content view and a text-holding callback through
 * static DialogActivity calls. Only after that does it start the activity. Clicks then route
 * through RoomOperationDialogCallback to operationListener.
 */
package com.vv51.mvbox.my.roomlist;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

public class RoomOperationDialog {
	RoomOperationListener operationListener;
	/**
	 * Views in the dialog layout that are passed to DialogActivity along with the click callback.
	 */
	private int[] viewIds = new int[] { R.id.tv_nlist, R.id.ll_first_operation,
			R.id.ll_second_operation };
	private ViewActivityListener dialogClickListener = new RoomOperationDialogCallback(
			this);

	public RoomOperationDialog(RoomOperationListener listener) {
		operationListener = listener;
	}

	public void show(BaseFragmentActivity activity, String title,
			String operationText_0, String operationText_1) {
		DialogActivity.showWithLayoutIdAndStyle(R.layout.collec_room_dialog,
				viewIds, dialogClickListener,
				R.style.dialogStyle_noanimation);
		DialogActivity.setCloseOnBackViewTouch(true);
		DialogActivity.setContentViewId(R.id.collec_room_dialog_content);
		DialogActivity.setCancelCallback(new RoomOperationDialogContent(this,
				title, operationText_0, operationText_1));
		activity.startActivity(new Intent(activity, DialogActivity.class));
	}
}
