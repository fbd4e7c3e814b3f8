/*
 * Reacts to the global native-song update for the singer fragment. It reloads the song list
 * immediately, then starts a thread that has SingerHandler regroup the list by singer.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class SingerEventListener implements EventListener {
	final NativeSingerFragment fragment;

	SingerEventListener(NativeSingerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(EventType type, EventData data) {
		if (type == EventType.eUpdateNativeSong) {
			fragment.refreshData();
			new Thread(new SingerRefreshRunnable(this)).start();
		}
	}
}
