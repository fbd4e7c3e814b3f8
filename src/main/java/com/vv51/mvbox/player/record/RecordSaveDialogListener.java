/*
 * Handles the record page's save dialog. Confirm sends 5 on the page's handler when the page has
 * one and sets page state 2. Cancel sets page state 3 and sends 2020 when saveOnClose is set. Both
 * dismiss and clear the page's current dialog.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class RecordSaveDialogListener implements DialogActionCallback {
	final RecordFragment recordView;
	final boolean saveOnClose;

	RecordSaveDialogListener(RecordFragment recordView, boolean saveOnClose) {
		this.recordView = recordView;
		this.saveOnClose = saveOnClose;
	}
	
	@Override
	public void onConfirm(DialogActivity dialog) {
		// Confirm goes through the page's own handler and skips the message when that handler is
		// null.
		if (recordView.handler != null) {
			recordView.handler.sendEmptyMessage(5);
		}

		if (recordView.currentDialog != null) {
			recordView.currentDialog.dismiss();
		}
		recordView.currentDialog = null;
		recordView.pageState = 2;
	}

	@Override
	public void onCancel(DialogActivity dialog) {
		if (recordView.currentDialog != null) {
			recordView.currentDialog.dismiss();
		}
		recordView.currentDialog = null;
		recordView.pageState = 3;
		if (saveOnClose) {
			recordView.sendCommand(2020);
		}
	}
}
