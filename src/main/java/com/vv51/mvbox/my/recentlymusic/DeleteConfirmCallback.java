/*
 * Backs the delete confirmation dialog for one song. Cancel only dismisses the dialog. Confirm
 * wraps the song in a one-element list, passes it to deleteSongs, dismisses the dialog, and then
 * dispatches message 4 so the page reloads.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.os.Message;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class DeleteConfirmCallback implements DialogActionCallback {
	final RecentlyMusicController controller;
	final SongBase song;
	final DialogBuilder dialog;

	DeleteConfirmCallback(RecentlyMusicController controller, SongBase song,
			DialogBuilder dialog) {
		this.controller = controller;
		this.song = song;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogActivity activity) {
		dialog.dismiss();
	}

	@Override
	public void onConfirm(DialogActivity activity) {
		List<SongBase> songs = new ArrayList<SongBase>();
		songs.add(song);
		controller.deleteSongs(songs, false);
		dialog.dismiss();
		// RecentlyMusicPage.onMessage answers what 4 by calling refreshData. arg1 carries the same
		// layout id that the page returns from getLayoutId.
		Message msg = controller.handler
				.obtainMessage(4);
		msg.arg1 = R.layout.activity_my_download;
		controller.dispatcher.dispatchMessage(msg);
	}
}
