/*
 * Handles a click on a song row's record icon by logging a timed record-click event through the
 * owning adapter's stats reporter, then starting recording of the bound song with the adapter's
 * context.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;

class LuyinClickListener implements View.OnClickListener {
    final MySongListAdapter adapter;
    final com.vv51.mvbox.module.SongBase song;

    LuyinClickListener(MySongListAdapter adapter, com.vv51.mvbox.module.SongBase song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        adapter.stats.logTimed(MineTag.getValue(),
                               MineStatEvents.RECORD_CLICK, 2L);
        PlayerLauncher.launchRecordFromSong(adapter.context, song);
    }
}
