/*
 * Reacts to the global native-song update for the album fragment. It reloads the fragment's song
 * list at once, then starts a thread that has AlbumHandler regroup that list into albums.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class AlbumEventListener implements EventListener {
	final NativeAlbumFragment fragment;

	AlbumEventListener(NativeAlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(EventType type, EventData data) {
		if (type == EventType.eUpdateNativeSong) {
			// 刷新数据
			this.fragment.refreshData();
			// The regroup is not done here. The new thread only posts message 0, and AlbumHandler
			// does the regrouping on its own thread.
			new Thread(new AlbumRefreshRunnable(this)).start();
		}
	}
}
