/*
 * Carries the long-pressed list position from ShareCommentLongClickListener into the
 * delete-confirmation dialog. On confirm, it asks the owner's activity to delete the matching
 * comment.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class DeleteShareCommentDialogListener implements DialogActionCallback
{
	final ShareCommentLongClickListener owner;
	final int		position;

	DeleteShareCommentDialogListener(ShareCommentLongClickListener owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}
	
	/**
	 * position is the raw adapter position, so minus one gives the commentItems index. The dialog
	 * is finished on either button.
	 */
	@Override
	public void onConfirm(DialogActivity context)
	{
		//delete comment
		owner.activity.deleteComment(position - 1);
		// Finishing after the delete call closes the dialog activity once deleteComment returns.
		context.finish();
	}
	
	@Override
	public void onCancel(DialogActivity context)
	{
		context.finish();
	}
}
