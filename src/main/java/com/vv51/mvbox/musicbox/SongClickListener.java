/*
 * Opens the MV player for a tapped song. It first stores the tab's whole list in the list cache
 * under key 1, then logs a timed stat carrying the page message and the song id.
 */
package com.vv51.mvbox.musicbox;

import android.view.View;

import com.vv51.mvbox.analytics.LevelConstants;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;

class SongClickListener implements View.OnClickListener {
	final NativeSingerActivity activity;
	final SingerTab category;
	final SongBase song;
	
	SongClickListener(NativeSingerActivity activity, SingerTab category, SongBase song)
	{
		this.activity = activity;
		this.category = category;
		this.song = song;
	}

	@Override
	public void onClick(View v) {
		// The list is cached before launch, so the player starts with the full tab list stored.
		activity.getService(ListCacheManager.class).putSongList(1, category.getItems());
		PlayerLauncher.launchMvPlayer(activity,song);
		activity.statsReporter.logTimedExtra(
				MusicLibTag.getValue(),
				8,
				LevelConstants.levelHigh,
				activity.message + "\t" + 
				song.getOnlineSong().getKscSongId());
	}

}
