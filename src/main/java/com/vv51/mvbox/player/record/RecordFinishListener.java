/*
 * Handles the record mode dialog. Choosing a mode posts 2068 with that mode, closes the dialog
 * activity and sets page state 2. Closing the dialog sets page state 3 and sends 2020 when
 * closeAfterFinish is set.
 */
package com.vv51.mvbox.player.record;

import android.app.Activity;

class RecordFinishListener implements RecordModeSelectCallback {
	
	final RecordFragment recordView;
	final boolean closeAfterFinish;

	RecordFinishListener(RecordFragment view, boolean finish) {
		this.recordView = view;
		this.closeAfterFinish = finish;
	}

	@Override
	public void onModeSelected(int mode, Activity activity) {
		recordView.postMessage(2068, Integer.valueOf(mode));
		activity.finish();
		recordView.pageState = 2;
	}
	
	@Override
	public void onModeDialogClose(Activity activity) {
		activity.finish();
		recordView.pageState = 3;
		if (closeAfterFinish) {
			recordView.sendCommand(2020);
		}
	}
}
