/*
 * Click handler for a whole chorus row. It logs a play event and stores the chosen song and a
 * summary of its poster in the activity's ListCacheManager. Only after both cache entries are
 * written does it start playback of that song.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;

import java.util.ArrayList;

class ChorusItemClickListener implements View.OnClickListener {
    final ChorusWaitListAdapter adapter;

    final int position;

    ChorusItemClickListener(final ChorusWaitListAdapter adapter, final int i) {
        super();
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.userInfo.logTimed(
           com.vv51.mvbox.analytics.EntranceTag.getValue(),
           com.vv51.mvbox.analytics.StatEvents.PLAY_SONG, 3L);
        // The adapter's context must be a BaseFragmentActivity, or this cast throws
        // ClassCastException.
        ListCacheManager listCacheManager = ((BaseFragmentActivity) this.adapter.context).getService(ListCacheManager.class);
        SongBase request = this.adapter.songs.get(position).buildRequest();
        // A one-element list holds the song because putSongList takes a list.
        ArrayList songList = new ArrayList();
        songList.add(request);
        listCacheManager.putSongList(6, songList);
        listCacheManager.putValue(1000, ChatSummary.fromPeerInfo(this.adapter.songs.get(position)));
        PlayerLauncher.startPlayback(this.adapter.context, request);
    }
}
