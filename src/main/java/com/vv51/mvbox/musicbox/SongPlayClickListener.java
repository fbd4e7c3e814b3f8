/*
 * Opens the music box player for a tapped song. It caches the tab's whole list under key 1 first,
 * then logs an entrance event and a timed stat with the page message and song id.
 */
package com.vv51.mvbox.musicbox;

import android.view.View;

import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.LevelConstants;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;

class SongPlayClickListener implements View.OnClickListener {
	final NativeSingerActivity activity;
	final SingerTab category;
	final SongBase song;
	
	SongPlayClickListener(NativeSingerActivity activity, SingerTab category, SongBase song)
	{
		this.activity = activity;
		this.category = category;
		this.song = song;
	}

	@Override
	public void onClick(View v) {
		activity.getService(ListCacheManager.class).putSongList(1, category.getItems());
		PlayerLauncher.launchMusicBoxPlayer(activity, song);
		// Two stats are logged: the entrance event with fixed primary and secondary events, then
		// the music library record shared with the MV click.
		activity.statsReporter.logTimed(
				EntranceTag.getValue(),
				StatEvents.PRIMARY_EVENT,
				StatEvents.SECONDARY_EVENT);
		activity.statsReporter.logTimedExtra(
				MusicLibTag.getValue(),
				8,
				LevelConstants.levelHigh,
				activity.message + "\t"
						+ song.getOnlineSong().getKscSongId());
	}

}
