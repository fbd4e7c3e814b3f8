/*
 * Opens the player on a tapped today row. It caches a copy of the page's today song list under 3,
 * then launches the discover player with the song at the tapped position.
 */
package com.vv51.mvbox.resing;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;

import java.util.ArrayList;

class TodayItemClickListener implements AdapterView.OnItemClickListener {

    final ChorusRankPage page;

    TodayItemClickListener(ChorusRankPage contentPage) {
        page = contentPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        ListCacheManager cacheManager = page.activity.getService(ListCacheManager.class);
        cacheManager.putSongList(3, new ArrayList<SongBase>(page.todaySongs));
        // todaySongs is appended in step with todayItems, the list behind the adapter, so pos
        // picks the tapped row's song.
        PlayerLauncher.launchDiscoverPlayer(page.activity, page.todaySongs.get(pos));
    }
}
