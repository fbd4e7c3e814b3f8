/*
 * Handles a long press on a record list item. When the item's download task is in state 4, it
 * shows a confirm/cancel dialog asking to delete the record, wired to DeleteRecordDialogCallback
 * with the task and position. In any other state nothing is shown.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;

import net.m618070.k70e43.R;

class RecordLongClickListener implements AdapterView.OnItemLongClickListener {
	final NativeRecordActivity activity;

	RecordLongClickListener(NativeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> viewgroup, View view, int position, long id) {
		// The adapter item is cast directly, so every row must be a DownloadTaskBase.
		DownloadTaskBase downloadTask = (DownloadTaskBase)activity.recordAdapter.getItem(position);
		if (downloadTask.getState() == 4) {
			DialogBuilder builder =  DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
			builder.enableConfirm(true);
			builder.showConfirm(true);
			builder.setCancelable(true);
			builder.enableCancel(true);
			builder.showCancel(true);
			builder.setTitleText(activity.getString(R.string.hint));
			// The delete prompt is placed in the dialog's song-name text.
			builder.setSongName(activity.getString(R.string.sure_delete_record));
			builder.setListener(new DeleteRecordDialogCallback(this, downloadTask, position));
			builder.show();
		}
		// Returns true for every item, even when no dialog is shown, so the long press is always
		// reported as consumed.
		return true;
	}
}
