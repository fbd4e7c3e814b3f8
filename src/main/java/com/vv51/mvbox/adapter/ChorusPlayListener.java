package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler that starts recording for the chorus at the position captured when the row was
 * bound.
 */
class ChorusPlayListener implements View.OnClickListener {
	final ChorusInfoAdapter adapter;
	final int position;
	
	ChorusPlayListener(ChorusInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.statsHelper.logTimed(EntranceTag.getValue(), StatEvents.CHORUS_SING, 5L);
		SongBase tmpSong = adapter.chorusList.get(position).buildRequest();
		// A song that fails the downloadable check (no stored task, or one whose file is gone) has
		// its download task and record removed (addTasks removes them), so the recorder launched
		// below downloads it afresh. Recording is launched in either case.
		if(!SongDownloader.checkDownloadable(tmpSong, adapter.accountHelper)){
			List<SongBase> songs = new ArrayList<SongBase>();
			songs.add(tmpSong);
			
			adapter.deleteSongs(songs, false);
		}
		PlayerLauncher.launchRecordFromSong(
				adapter.context, adapter.chorusList.get(position).buildRequest());
	}
}
