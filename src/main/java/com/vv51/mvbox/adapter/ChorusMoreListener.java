/*
 * Handles a tap on a chorus row's upper bar for one fixed position: it logs a timed CHORUS_PLAY
 * event, caches the adapter's request list and a chat summary of the tapped entry in
 * ListCacheManager, then starts playback of the tapped request.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;

import java.util.ArrayList;

class ChorusMoreListener implements View.OnClickListener {
	final ChorusInfoAdapter adapter;
	final int position;
	
	ChorusMoreListener(ChorusInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		adapter.statsHelper.logTimed(EntranceTag.getValue(), StatEvents.CHORUS_PLAY, 5L);

        ListCacheManager mgr = ((BaseFragmentActivity)adapter.context).getService(ListCacheManager.class);
        
    	// A copy is cached so that refreshSongs clearing adapter.songs later leaves it unchanged;
    	// songs.get(position) below needs notifyDataSetChanged to have filled songs.
    	mgr.putSongList(6, new ArrayList<SongBase>(adapter.songs));
        mgr.putValue(1000, ChatSummary.fromPeerInfo(adapter.chorusList.get(position)));

        PlayerLauncher.startPlayback(adapter.context, adapter.songs.get(position));		
	}
}
