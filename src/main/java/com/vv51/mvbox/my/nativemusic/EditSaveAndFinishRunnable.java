package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ToastUtils;

import java.util.List;

import net.m618070.k70e43.R;

class EditSaveAndFinishRunnable implements Runnable {
	final EditActivity activity;

	EditSaveAndFinishRunnable(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<SongBase> songs = activity.adapter.getSelectedItems();
		// Result 202 also deletes the files; the list is reloaded before the toast is shown.
		activity.removeSongs(songs);
		activity.deleteFiles(songs);
		activity.notifySongsUpdated();
		ToastUtils.showToast(activity,
				activity.getResources().getString(R.string.chaofeng), 0);
	}
}
