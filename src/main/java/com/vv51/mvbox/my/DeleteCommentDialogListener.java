/*
 * Dialog callback made per long press: confirm asks the activity to delete the comment, cancel
 * only closes the dialog.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class DeleteCommentDialogListener implements DialogActionCallback {

	final CommentLongClickListener owner;
	final int position;
	
	DeleteCommentDialogListener(CommentLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onConfirm(DialogActivity activity) {
		// position is the raw list row, so subtracting one gives the adapter index, matching the
		// lookup in the long-click listener.
		owner.activity.deleteComment(position - 1);
		activity.finish();
	}

	@Override
	public void onCancel(DialogActivity activity) {
		activity.finish();
	}

}
