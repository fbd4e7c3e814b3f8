package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;

import java.util.ArrayList;

/**
 * Sing-together button: it queues the song for download when needed, then starts recording.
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
    public void onClick(View paramView) {
        this.adapter.userInfo.logTimed(
           com.vv51.mvbox.analytics.EntranceTag.getValue(),
           com.vv51.mvbox.analytics.StatEvents.SING_TOGETHER, 3L);
        SongBase localSongBase = this.adapter.songs.get(position).buildRequest();
        // The download is queued only when the song isn't available locally; recording starts
        // either way.
        if (!SongDownloader.checkDownloadable(localSongBase, this.adapter.friendManager))
        {
            ArrayList localArrayList = new ArrayList();
            localArrayList.add(localSongBase);
            this.adapter.deleteSongs(localArrayList, false);
        }
        // A second request is built here instead of reusing the one above.
        PlayerLauncher.launchRecordFromSong(
           this.adapter.context, this.adapter.songs.get(position).buildRequest());
    }
}
