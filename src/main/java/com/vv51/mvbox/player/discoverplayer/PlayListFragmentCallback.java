/*
 * Turns a tap on a listed song into a PLAY_LIST_SONG stat and a call to the song select listener
 * in the fragment's params; both must be set by then or this throws.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.SongClickListener;

class PlayListFragmentCallback implements SongClickListener{
    final PlayListFragment fragment;
    PlayListFragmentCallback(PlayListFragment playListFragment) {
        super();
        fragment=playListFragment;
    }

    @Override
    public void onSongClick(SongBase songBase) {
        fragment.statistics.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.PLAY_LIST_SONG);
        fragment.params.songSelectListener.onSongSelected(songBase);
    }
}
