/*
 * Applies the edit screen's UI updates on the handler's thread. Code 0 relabels the delete button
 * with the number of selected items, and code 1 redraws the list.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Handler;
import android.os.Message;

class EditMessageHandler extends Handler {
	final EditActivity activity;

	EditMessageHandler(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.logger.info("handleMessage(Message msg)");
		if (msg.what == 0) {
			// The label is rebuilt from the current selection size each time; for example, three
			// selected songs give 删除(3).
			activity.deleteButton.setText("删除("
					+ activity.adapter.getSelectedItems()
							.size() + ")");
		}
		if (msg.what == 1) {
			activity.logger
					.info("handleMessage(Message msg) + msg.what == 1");
			activity.adapter.notifyDataSetChanged();
		}
	}
}
