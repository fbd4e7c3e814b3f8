/*
 * Launches the recorder when the chorus icon of a ChorusListAdapter row is tapped, reading the
 * song from the icon's tag. In chorus mode the tag is a WorkInfo. The listener logs a join event,
 * asks the adapter to clear the song's download state when it is not downloadable, and then
 * records. In the other mode the tag is a SongItem and a library event is logged only for early
 * rows. Rapid repeat taps are ignored.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class ChorusIconClickListener implements View.OnClickListener {
	
	final ChorusListAdapter adapter;
	/**
	 * Row index this listener was built for. It is used only to decide whether the library event
	 * is logged.
	 */
	final int position;
	
	ChorusIconClickListener(ChorusListAdapter a,int p){
		adapter=a;
		position=p;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_chorus_icon:
			// Throttles double taps so two recorder screens are not started for one gesture.
			if (ViewUtils.isFastClick()) {
				return;
			}
			if (adapter.chorusMode) {
				adapter.statistics.logTimed(
						EntranceTag.getValue(), StatEvents.CHORUS_JOIN,
						4l);
				WorkInfo workInfo = (WorkInfo) v.getTag();
				// If the song isn't on disk, its stale download task and record are removed first
				// (addTasks removes them), so the recorder launched below downloads it afresh.
				SongBase song = workInfo.fillSong((SongBase) null);
				if (!SongDownloader.checkDownloadable(song,
						adapter.downloadManager)) {
					List<SongBase> songs = new ArrayList<SongBase>();
					songs.add(song);
					adapter.deleteSongs(songs, false);
				}
				PlayerLauncher.launchRecordFromSong(
						adapter.activity, workInfo.fillSong((SongBase) null));
			} else {
				// Rows 0 through 20 inclusive, 21 rows in all, are logged. A tap on row 21 or
				// later records without a stat.
				if (position <= 20) {
					adapter.statistics.logTimed(MusicLibTag.getValue(), 10, 4L);
				}
				SongItem song = (SongItem) v.getTag();
				PlayerLauncher.launchRecordFromSong(
						adapter.activity, song);
			}
			break;
		}

	}
	
}
