/*
 * Shared click listener for the record and menu icons of MvListAdapter rows, each carrying its
 * row's SongBase as tag. The record icon sends the singer experience entry, starts recording and
 * logs a timed stat. The menu icon registers an MvMenuCallback bound to the song before launching
 * the menu dialog.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MenuDialogActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatsReporter;

import net.m618070.k70e43.R;

class MvItemClickListener implements View.OnClickListener {

	final MvListAdapter adapter;

	MvItemClickListener(MvListAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		SongBase song = (SongBase) v.getTag();
		switch (v.getId()) {
		case R.id.iv_songs_adapter_luyin:
			adapter.openSingerPage();
			PlayerLauncher.launchRecordFromSong(adapter.context, song);
			((StatsReporter) VVApplication.from(adapter.context).getServiceContainer()
					.getService(StatsReporter.class))
					.logTimed(
							EntranceTag.getValue(),
							6,
							8l);
			break;
		case R.id.iv_openMenu:
			// The callback is set statically before launch, so the dialog can route its actions
			// back to this song.
			MenuDialogActivity.setListener(new MvMenuCallback(this, song));
			// This changes the song object held in the adapter's list, not a copy.
			song.getOnlineSong().setNetSongType(4);
			MenuDialogActivity.launch((BaseFragmentActivity) adapter.context,
					song);
			break;

		}

	}

}
