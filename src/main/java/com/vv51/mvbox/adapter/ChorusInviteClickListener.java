package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;

import java.util.ArrayList;

/**
 * Sing-together button: it clears the song's stale download when needed, then starts recording.
 */
class ChorusInviteClickListener implements View.OnClickListener {
    final ChorusWaitListAdapter adapter;

    final int position;

    ChorusInviteClickListener(final ChorusWaitListAdapter adapter, final int i) {
        super();
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.userInfo.logTimed(
           com.vv51.mvbox.analytics.EntranceTag.getValue(),
           com.vv51.mvbox.analytics.StatEvents.SING_TOGETHER, 3L);
        SongBase request = this.adapter.songs.get(position).buildRequest();
        // A song not available locally has its stale download task and record removed (addTasks
        // removes them), so the recorder downloads it afresh; recording starts either way.
        if (!SongDownloader.checkDownloadable(request, this.adapter.friendManager))
        {
            ArrayList songList = new ArrayList();
            songList.add(request);
            this.adapter.deleteSongs(songList, false);
        }
        // A second request is built here instead of reusing the one above.
        PlayerLauncher.launchRecordFromSong(
           this.adapter.context, this.adapter.songs.get(position).buildRequest());
    }
}
