/*
 * On a row click, builds a play request for the clicked solo, stores the adapter's rankSongs in
 * ListCacheManager, and opens the discover player on that song.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;

class SoloRankItemClickListener implements View.OnClickListener {
	final SoloRankAdapter adapter;
	final int position;

	SoloRankItemClickListener(SoloRankAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.logger.debug("convertView click");
		ListCacheManager source = adapter.activity.getService(ListCacheManager.class);
		SongBase select = adapter.solos.get(position).buildRequest();
		select.setSource(11);
		// The whole ranking list is cached before launch, not only the clicked song.
		source.putSongList(3, adapter.rankSongs);
		PlayerLauncher.launchDiscoverPlayer(adapter.activity, select);
	}
}
