/*
 * Starts playback of a fetched work on the UI thread. It wraps the callback's song in a one-item
 * list and stores it in the playlist manager under list 6 or 3, depending on the online song's ex
 * file type, then launches the player with that song.
 */
package com.vv51.mvbox.society.chat;

import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;

import java.util.ArrayList;
import java.util.List;

class ShowSpaceInfoRunnable implements Runnable {

    final SpaceInfoCallback parent;
    final WorkInfo spaceInfo;

    ShowSpaceInfoRunnable(SpaceInfoCallback parent, WorkInfo spaceInfo) {
        this.parent = parent;
        this.spaceInfo = spaceInfo;
    }

    @Override
    public void run() {
        List<SongBase> songList = new ArrayList<SongBase>();
        songList.add(parent.user);
        // Only type 2 also stores a chat summary built from the work info under value 1000 and
        // logs a timed play event; type 1, for example, goes straight to list 3.
        if (parent.user.getOnlineSong().getExFileType() == 2) {
            parent.chat.playlistManager.putSongList(6, songList);
            parent.chat.playlistManager.putValue(1000, ChatSummary.fromFriendInfo(spaceInfo));
            parent.chat.statsReporter.logTimed(EntranceTag.getValue(), StatEvents.PLAY_WORK, 6L);
        } else {
            parent.chat.playlistManager.putSongList(3, songList);
        }
        PlayerLauncher.startPlayback(parent.chat.activity, parent.user);
    }
}
