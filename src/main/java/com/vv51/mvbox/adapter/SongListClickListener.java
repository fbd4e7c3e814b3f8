/*
 * Handles taps on a song row's record and menu icons using the SongBase tagged on the tapped view:
 * the record icon defers to SongListAdapter.handleSongAction, while the menu icon registers a
 * callback, sets the song's source type and opens the menu dialog.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MenuDialogActivity;

import net.m618070.k70e43.R;

class SongListClickListener implements View.OnClickListener {

	final SongListAdapter adapter;

	SongListClickListener(SongListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		SongBase musicInfo = (SongBase) v.getTag();

		switch (v.getId()) {
		case R.id.iv_open_luyin:
			adapter.handleSongAction(musicInfo);
			break;

		case R.id.iv_open_menu:
			MenuDialogActivity.setListener(new SongListMenuCallback(this, musicInfo));
			musicInfo.getOnlineSong().setSourceType(5);
			MenuDialogActivity.launch(adapter.activity, musicInfo);
			break;
		}
	}
}
