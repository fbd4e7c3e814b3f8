package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ToastUtils;

import java.util.List;

import net.m618070.k70e43.R;

class EditSaveRunnable implements Runnable {
	final EditActivity activity;

	EditSaveRunnable(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<SongBase> songs = activity.adapter.getSelectedItems();
		// The songs are removed first, the list is reloaded after, and only then is the
		// confirmation shown.
		activity.removeSongs(songs);
		activity.notifySongsUpdated();
		ToastUtils.showToast(activity,
				activity.getResources().getString(R.string.chaofeng), 0);
	}
}
