/*
 * Opens the player on a tapped history row. It caches a copy of the page's history song list under
 * 3, then launches the discover player with the song at the tapped position.
 */
package com.vv51.mvbox.resing;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;

import java.util.ArrayList;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final ChorusRankPage page;

    HistoryItemClickListener(ChorusRankPage contentPage) {
        page = contentPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        ListCacheManager cacheManager = page.activity.getService(ListCacheManager.class);
        // Storing a copy means later appends to historySongs do not alter the cached list.
        cacheManager.putSongList(3, new ArrayList<SongBase>(page.historySongs));
        PlayerLauncher.launchDiscoverPlayer(page.activity, page.historySongs.get(pos));
    }
}
