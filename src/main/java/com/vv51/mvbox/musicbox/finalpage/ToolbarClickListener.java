/*
 * Click handler for the page's toolbar buttons, dispatching on the view id. Back finishes the
 * activity. Like-all copies the current songs, tag, cover, image URL and title into a new ListData
 * on the activity, then loads by category or by song ids depending on songImageProvider's index.
 * Both play-all ids cache the song list under key 1 and start the player at the first song.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;

import net.m618070.k70e43.R;

/**
 * 头部带按钮的监听器
 *
 */
class ToolbarClickListener implements View.OnClickListener {

    final MusicboxFinalPageActivity activity;

    ToolbarClickListener(MusicboxFinalPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logger.info("onClick");
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.iv_likeAll:
                // A new ListData is built on every tap, replacing the one that
                // LikeSongResponseCallback adds when the index is not 1.
                activity.currentSongList = new ListData();
                activity.currentSongList.setSongs(activity.songs);
                activity.currentSongList.setDescription(activity.songListTag);
                activity.currentSongList.setCover(activity.coverBitmap);
                activity.currentSongList.setKeyword(activity.imageUrl);
                activity.currentSongList.setTitle(activity.msgKey);
                // Index 1 routes to loadByCategory and any other index routes to loadBySongIds.
                if (activity.songImageProvider.getIndex() == 1) {
                    activity.loadByCategory();
                } else {
                    activity.loadBySongIds();
                }
                break;
            case R.id.tv_all_play:
            case R.id.iv_playAll4Category:
                // Nothing is played when songs is empty. The first song is the one that starts playback.
                if (activity.songs.isEmpty()) {
                    break;
                }
                SongBase mediaItem = activity.songs.get(0);
                ListCacheManager listCacheManager = activity.getService(ListCacheManager.class);
                listCacheManager.putSongList(1,
                        activity.songs);
                PlayerLauncher.launchMusicBoxPlayer(activity, mediaItem);
                break;
        }
    }
}
