/*
 * Opens a delete-confirmation dialog for a long-pressed share comment. The dialog opens only when
 * the current user's vv number matches the share's user id or the comment's user id.
 * DeleteShareCommentDialogListener receives the dialog's result and performs the delete through
 * this listener's activity.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.WorksCommentInfo;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;

import net.m618070.k70e43.R;

class ShareCommentLongClickListener implements AdapterView.OnItemLongClickListener
{
	final MySharesInfoActivity activity;

	ShareCommentLongClickListener(MySharesInfoActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * List positions are one ahead of commentItems, so position 1 maps to index 0.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		//分享者可删除任意评论，评论者可删除自己的评论
		if (activity.shareWork.getUserId().equals(activity.currentUser.getVvNum())
				|| ((WorksCommentInfo) activity.commentItems.get(position - 1)).getUserId().equals(activity.currentUser.getVvNum())) {
			DialogBuilder builder = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
			builder.enableConfirm(true);
			builder.showConfirm(true);
			builder.setCancelable(true);
			builder.enableCancel(true);
			builder.showCancel(true);
			builder.setTitleText(activity.getString(R.string.delete_operation));
			builder.setSongName(activity.getString(R.string.sure_delete_this_comment));
			// The raw adapter position is passed, and the dialog listener subtracts the one
			// itself.
			builder.setListener(new DeleteShareCommentDialogListener(this, position));
			builder.show();
		}
		// Returns true even when no dialog is shown, so the long click is always consumed.
		return true;
	}
}
