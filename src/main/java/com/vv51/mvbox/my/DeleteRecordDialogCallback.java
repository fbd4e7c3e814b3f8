/*
 * Confirm/cancel callback for the delete dialog opened by RecordLongClickListener. On confirm it
 * logs a stats event, removes the task from TaskManager by song name and drops the adapter row at
 * the stored position. It then refreshes the empty view and closes the dialog; cancel only closes
 * the dialog.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.analytics.StatsAction;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.net.task.control.TaskManager;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class DeleteRecordDialogCallback implements DialogActionCallback {
	final RecordLongClickListener owner;

	final DownloadTaskBase item;
	/**
	 * Adapter index captured at long-click time and used to drop that row on confirm.
	 */
	final int position;

	DeleteRecordDialogCallback(RecordLongClickListener owner, DownloadTaskBase item, int position) {
		this.owner = owner;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onConfirm(DialogActivity activity) {
		this.owner.activity.recordManager.logTimed(MineTag.getValue(), MineStatEvents.DELETE_RECORD, StatsAction.CONFIRM);
		// The task is removed from the service first, then the row, so updateEmptyView sees the
		// new count.
		this.owner.activity.getService(TaskManager.class).removeTask(item.getSongName(), true);
		this.owner.activity.recordAdapter.removeTask(this.position);
		this.owner.activity.updateEmptyView();
		activity.finish();
	}

	@Override
	public void onCancel(DialogActivity activity) {
		activity.finish();
	}
}
