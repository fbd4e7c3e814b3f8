/*
 * Routes clicks in the room action dialog to the owning RoomOperationDialog's listener. The first
 * operation row calls onFirstOperation and the second calls onSecondOperation; the title and any
 * other view do nothing.
 */
package com.vv51.mvbox.my.roomlist;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class RoomOperationDialogCallback implements ViewActivityListener {
	final RoomOperationDialog dialog;
	
	RoomOperationDialogCallback(RoomOperationDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onViewClick(View v, BaseFragmentActivity activity) {
		switch (v.getId()) {
		case R.id.ll_first_operation:
			dialog.operationListener.onFirstOperation(activity);
			break;
		case R.id.ll_second_operation:
			dialog.operationListener.onSecondOperation(activity);
			break;
		default:
			break;
		}
	}
}
