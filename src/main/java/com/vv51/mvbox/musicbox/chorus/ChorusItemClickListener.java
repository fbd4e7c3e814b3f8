/*
 * Opens a tapped chorus entry. On the care tab it plays the work directly. On the star tab it
 * opens WithStarsChorusActivity for the chosen song. Taps for which ViewUtils.isFastClick returns
 * true are dropped.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

class ChorusItemClickListener implements AdapterView.OnItemClickListener {
    
    final ChorusEnterView host;
    
    ChorusItemClickListener(ChorusEnterView parent) {
        this.host = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.log.info("onItemClick position ---> " + position);
        if (!ViewUtils.isFastClick()) {
            switch (host.viewPager.getCurrentItem()) {
                case 0:
                    host.log.info("itemClickListener CARECHORUS");
                    host.statsReporter.logTimed(EntranceTag.getValue(), StatEvents.ITEM_CLICK, 4L);
                    // position is shifted down by one, so position 1 reads careItems.get(0).
                    WorkInfo work = (WorkInfo) host.careItems.get(position - 1);
                    // The work becomes a song tagged with source 11. It is stored as a one-element
                    // list under cache key 6, with a chat summary built from the work under key
                    // 1000, before playback starts.
                    SongBase song = work.fillSong((SongBase) null);
                    song.setSource(11);
                    List<SongBase> list = new ArrayList<SongBase>();
                    list.add(song);
                    ListCacheManager cache = host.activity.getService(ListCacheManager.class);
                    cache.putSongList(6, list);
                    cache.putValue(1000, ChatSummary.fromFriendInfo(work));
                    PlayerLauncher.startPlayback(host.activity, song);
                    break;

                case 1:
                    host.log.info("itemClickListener STARCHORUS");
                    // The song goes in as a bundle under song, and its file size goes under msg.
                    Intent intent = new Intent();
                    intent.setClass(host.activity, WithStarsChorusActivity.class);
                    intent.putExtra("song", ((SongBase) host.starItems.get(position - 1)).toBundle());
                    intent.putExtra("msg", ((SongBase) host.starItems.get(position - 1)).getFileSize());
                    host.activity.startActivity(intent);
                    break;
            }
        }
    }
};
