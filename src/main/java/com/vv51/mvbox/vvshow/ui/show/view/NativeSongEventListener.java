/*
 * Reacts to the native-song update event by reloading the panel's songs on a new background
 * thread, and ignores every other event type.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class NativeSongEventListener implements EventListener {
	final NativeSongPanel panel;

	public NativeSongEventListener(NativeSongPanel instance) {
		panel = instance;
	}

	@Override
	public void onEvent(EventType eventType, EventData eventData) {
		if (eventType == EventType.eUpdateNativeSong) {
			new Thread(new ReloadRunnable(this)).start();
		}

	}
}
