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
		List<SongBase> songs = activity.adapter.getSongs();
		// The activity is finished with the saved list before the extras are re-read and the toast
		// is shown.
		activity.saveSongs(songs);
		activity.finishWith(songs);
		activity.readExtras();
		ToastUtils.showToast(activity,
				activity.getResources().getString(R.string.chaofeng), 0);
	}
}
