/*
 * Starts playback when a row's info area is tapped. It logs a play event, stores the full songList
 * in the ListCacheManager under id 3, and then launches the player with the song at the position
 * captured when the row was bound.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.media.PlayerLauncher;

class WorksInfoClickListener implements View.OnClickListener {
    final MyWorksAdapter adapter;
    final int position;

    WorksInfoClickListener(MyWorksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.statManager.logExtra(EntranceTag.getValue(), StatEvents.PLAY_WORK, StatEvents.FROM_MY_WORKS);
        ListCacheManager listCacheManager = ((BaseFragmentActivity)adapter.context).getService(ListCacheManager.class);
        listCacheManager.putSongList(3, adapter.songList);
        // Unlike ReproduceClickListener, it does not filter fast clicks and does not change
        // adapter.currentPosition.
        PlayerLauncher.launchDiscoverPlayer(adapter.context, adapter.songList.get(position));
    }
}
