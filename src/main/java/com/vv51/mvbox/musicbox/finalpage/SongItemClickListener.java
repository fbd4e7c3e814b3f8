/*
 * Handles taps on a song row. The tapped position becomes a songs index by subtracting the header
 * rows: 1 when pageType is 3, otherwise 2. With feSource 1 the song goes to playSong. Otherwise
 * SongFilter decides whether to cache the list and launch the music box player or to open the
 * resinger screen. After that, a statistics event may be logged, the user song list is opened and
 * page statistics are reported.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.analytics.LevelConstants;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;

/**
 * 歌曲列表单首歌的点击监听器
 *
 */
class SongItemClickListener implements AdapterView.OnItemClickListener {

    final MusicboxFinalPageActivity activity;

    SongItemClickListener(MusicboxFinalPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (activity.feSource == 1) {
            SongBase mediaItem;
            if (activity.pageType == 3) {
                // Example: with pageType 3, position 1 maps to songs[0]; with any other pageType,
                // position 2 does.
                mediaItem = activity.songs.get(position - 1);
            } else {
                mediaItem = activity.songs.get(position - 2);
            }
            activity.playSong(mediaItem);
        } else {
            SongBase mediaItem;
            if (activity.pageType == 3) {
                mediaItem = activity.songs.get(position - 1);
            } else {
                mediaItem = activity.songs.get(position - 2);
            }
            SongFilter songFilter = activity.getService(SongFilter.class);
            // For a source of "native" the download switch decides; for any other source,
            // including null, the favourite switch decides.
            if ("native".equals(activity.source) ? songFilter.isDownloadEnabled() : songFilter.isFavouriteEnabled()) {
                ListCacheManager listCacheManager = activity.getService(ListCacheManager.class);
                // The list is cached under key 1 before launch, the same key ToolbarClickListener
                // uses for play-all.
                listCacheManager.putSongList(1,
                        activity.songs);
                PlayerLauncher.launchMusicBoxPlayer(activity, mediaItem);
            } else {
                Navigator.launchResinger(activity, mediaItem);
            }
            // pageType 2 logs at levelMid and pageType 1 at levelLow, with msgKey and the song's
            // KSC id joined by a tab; other page types log nothing.
            if (activity.pageType == 2) {
                activity.statisticsReporter.logTimedExtra(
                        MusicLibTag.getValue(),
                        8,
                        LevelConstants.levelMid, activity.msgKey + "\t"
                                + mediaItem.getOnlineSong().getKscSongId());
            } else if (activity.pageType == 1) {
                activity.statisticsReporter
                        .logTimedExtra(MusicLibTag.getValue(),
                                8,
                                LevelConstants.levelLow, activity.msgKey
                                        + "\t"
                                        + mediaItem.getOnlineSong()
                                        .getKscSongId());
            }
            // These two calls run for every tap outside feSource 1, whichever screen was launched.
            activity.openUserSongList();
            activity.reportPageStatistics();
        }
    }
}
