/*
 * Handles long presses on the works page's comment list. When the logged-in user owns the work or
 * wrote the pressed comment, it opens a confirm/cancel dialog. It hands the row position to a
 * DeleteCommentDialogListener, which deletes on confirm.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.WorksCommentInfo;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;

import net.m618070.k70e43.R;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

	final MyWorksInfoActivity activity;
	
	CommentLongClickListener(MyWorksInfoActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The list row is one past the adapter index, so position 1 maps to comment item 0. The
		// work owner may delete any comment, others only their own. The comment lookup runs only
		// when the owner check fails.
		if (activity.worksInfo.getUserId().equals(activity.loginUserId)
				|| ((WorksCommentInfo) activity.commentAdapterItems.get(position - 1)).getUserId().equals(activity.loginUserId)) {
			DialogBuilder dialogBuilder = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
			dialogBuilder.showConfirm(true);
			dialogBuilder.enableConfirm(true);
			dialogBuilder.showCancel(true);
			dialogBuilder.setCancelable(true);
			dialogBuilder.enableCancel(true);
			
			dialogBuilder.setTitleText(activity.getString(R.string.delete_operation));
			dialogBuilder.setSongName(activity.getString(R.string.sure_delete_this_comment));
			
			DialogActionCallback dacb_delete_comment = new DeleteCommentDialogListener(this, position);
			dialogBuilder.setListener(dacb_delete_comment);
			dialogBuilder.show();
		}
		
		// Returns true even when no dialog is shown, so the list treats every long press as
		// consumed.
		return true;
	}
	

}
