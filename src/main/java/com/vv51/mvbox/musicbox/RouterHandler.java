/*
 * Runs router follow-ups on the handler's thread: network callbacks send messages here, and each
 * message code picks the next screen. Code 1 launches a player for one song, choosing the music
 * box or MV player from the MusicItemType ordinal in arg1. Code 2 caches a list and plays its
 * first entry. Code 3 opens the resinger screen.
 */
package com.vv51.mvbox.musicbox;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;

import java.util.List;

class RouterHandler extends Handler {
    final MusicboxRouter router;

    RouterHandler(MusicboxRouter router) {
        this.router = router;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            if (MusicItemType.values()[msg.arg1] == MusicItemType.eSong) {
                PlayerLauncher.launchMusicBoxPlayer(this.router.context, (SongBase) msg.obj);
                return;
            } else if (MusicItemType.values()[msg.arg1] == MusicItemType.eMv) {
                PlayerLauncher.launchMvPlayer(this.router.context, (SongBase) msg.obj);
                return;
            } else {
                return;
            }
        // A null or empty list is ignored. Otherwise the whole list is cached under key 1 before
        // index 0 is played.
        case 2:
            List<SongBase> songs = (List) msg.obj;
            if (songs != null && songs.size() != 0) {
                this.router.serviceHub.getService(ListCacheManager.class).putSongList(1, songs);
                PlayerLauncher.launchMusicBoxPlayer(this.router.context, (SongBase) songs.get(0));
                return;
            }
            return;
        case 3:
            SongBase info = (SongBase) msg.obj;
            if (info != null) {
                Navigator.launchResinger(this.router.context, info);
                return;
            }
            return;
        default:
            return;
        }
    }
}
