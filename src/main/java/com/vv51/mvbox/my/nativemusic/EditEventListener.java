/*
 * Routes two global events to EditActivity. A delete-selection change sends message 0 to relabel
 * the delete button. A native-song update reinitialises the data and then, through
 * EditRefreshRunnable, sends message 1 to redraw the list.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class EditEventListener implements EventListener {
	final EditActivity activity;

	EditEventListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(EventType type, EventData data) {
		if (type == EventType.eUpdateNativeEditDelete) {
			activity.handler.sendEmptyMessage(0);
		}
		if (type == EventType.eUpdateNativeSong) {
			activity.initData();
			new Thread(new EditRefreshRunnable(this)).start();
		}
	}
}
