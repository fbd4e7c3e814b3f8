/*
 * Starts playback of a row's work when its info area is tapped, skipping taps that ViewUtils
 * reports as fast repeats.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;

class PlayClickListener implements View.OnClickListener {

    final MyWorksListAdapter adapter;
    final int position;

    PlayClickListener(MyWorksListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClick()) {
            adapter.activityService.logTimed(EntranceTag.getValue(), StatEvents.PLAY_WORKS, StatEvents.MY_WORKS_LIST);
            ListCacheManager manager = ((BaseFragmentActivity) adapter.context).getService(ListCacheManager.class);
            // The list is copied before it is cached under key 3, so a later refreshSongs, which
            // clears and refills songList, leaves the cached copy untouched.
            manager.putSongList(3, new ArrayList(adapter.songList));
            PlayerLauncher.launchDiscoverPlayer(adapter.context, adapter.songList.get(position));
        }
    }
}
