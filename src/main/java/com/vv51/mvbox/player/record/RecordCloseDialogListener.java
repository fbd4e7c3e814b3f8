/*
 * Handles the record page's close dialog. Confirm sends 2003 and sets page state 2. Cancel sets
 * page state 3 and also sends 2020 when saveOnClose is set. Both dismiss and clear the page's
 * current dialog.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class RecordCloseDialogListener implements DialogActionCallback {

	final RecordFragment recordView;
	final boolean saveOnClose;

	RecordCloseDialogListener(RecordFragment recordView, boolean saveOnClose) {
		this.recordView = recordView;
		this.saveOnClose = saveOnClose;
	}
	
	@Override
	public void onConfirm(DialogActivity dialog) {
		// The command goes out before the dialog is dismissed, so 2003 is sent even when the page
		// holds no dialog.
		recordView.sendCommand(2003);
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
