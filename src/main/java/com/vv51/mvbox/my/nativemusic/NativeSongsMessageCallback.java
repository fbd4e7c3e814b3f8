/*
 * Drives the native-songs activity's loading state. Message 0 shows the loading indicator. Message
 * 1 hides it, inserts the song list carried in msg.obj and then builds the pager. Every message
 * returns true, so each one counts as handled.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.SongBase;

import java.util.List;

class NativeSongsMessageCallback implements Handler.Callback
{
	final NativeSongsActivity activity;

	NativeSongsMessageCallback(NativeSongsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what)
		{
		case 0:
			activity.showLoading(true,2);
			break;
		case 1:
			activity.showLoading(false,2);
			// The cast is unchecked, so whoever sends message 1 must put a list of SongBase in
			// obj.
			List<SongBase> songs = (List) msg.obj;
			activity.insertSongs(songs);
			activity.initPager();
		}
		return true;
	}
}
