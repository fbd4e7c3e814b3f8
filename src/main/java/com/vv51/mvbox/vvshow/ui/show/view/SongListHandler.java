package com.vv51.mvbox.vvshow.ui.show.view;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.SongBase;

import java.util.List;

class SongListHandler extends Handler {
	final NativeSongPanel panel;

	public SongListHandler(NativeSongPanel instance) {
		panel = instance;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		List<SongBase> songs = (List<SongBase>) msg.obj;
		// Replaces the list here on the UI thread, just before the adapter is told, so a reload
		// gives no duplicates.
		panel.songs.clear();
		panel.songs.addAll(songs);
		// The adapter and the empty view are updated on the activity's UI thread.
		panel.activity.runOnUiThread(new SongListUpdater(this));

	}
}
