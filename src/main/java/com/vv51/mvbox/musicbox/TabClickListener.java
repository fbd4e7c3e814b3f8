/*
 * Handles the tab buttons and the play-all button. The copy buttons log and fall through into the
 * main button's case, so both act the same way.
 */
package com.vv51.mvbox.musicbox;

import android.view.View;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;

import java.util.List;

import net.m618070.k70e43.R;

class TabClickListener implements View.OnClickListener {
	
	final NativeSingerActivity activity;
	
	TabClickListener(NativeSingerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_MV_copy:
			activity.logger.info("bt_MV_copy");
		// The pager moves only when a different tab is current: page 1 for MV, page 0 for songs.
		case R.id.bt_MV:
			activity.logger.info("bt_MV");
			if(activity.currentTab != SingerTab.MV)
			{
				activity.viewPager.setCurrentItem(1);
			}
			break;
		case R.id.bt_songs_copy:
			activity.logger.info("bt_songs_copy");
		case R.id.bt_songs:
			activity.logger.info("bt_songs");
			if(activity.currentTab != SingerTab.SONG)
			{
				activity.viewPager.setCurrentItem(0);
			}
			break;
		case R.id.iv_playAll4Category:
			activity.logger.info("iv_playAll4Category");
			List<SongBase> songList = activity.currentTab.getItems();
			// A null or empty list does nothing.
			if (songList == null || songList.size() == 0) {
				break;
			}
			activity.getService(ListCacheManager.class)
					.putSongList(1, songList);
			// Playback starts from the first item. The song tab uses the music box player, and any
			// other tab uses the MV player.
			if (activity.currentTab == SingerTab.SONG)
				PlayerLauncher.launchMusicBoxPlayer(activity, songList.get(0));
			else
				PlayerLauncher.launchMvPlayer(activity, songList.get(0));
			break;

		default:
			break;
		}
	}

}
