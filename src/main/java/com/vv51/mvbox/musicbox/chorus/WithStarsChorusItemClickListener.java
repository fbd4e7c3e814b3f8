/*
 * Handles a tap in the chorus list by turning the tapped WorkInfo into a SongBase and storing it
 * as the only entry of a cached song list. It then launches the discover player with that song. It
 * reads the owner page's chorusItems, log and activity fields, so those must be set before a tap
 * arrives.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the player for a tapped chorus, caching it as a one-song list.
 */
class WithStarsChorusItemClickListener implements AdapterView.OnItemClickListener {

    final WithStarsChorusPage owner;

    WithStarsChorusItemClickListener(WithStarsChorusPage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.log.info("onItemClick position ---> " + position);
        // Positions are shifted by 1 because the pull-to-refresh list adds a header row at
        // position 0.
        SongBase song = ((WorkInfo) owner.chorusItems.get(position - 1)).fillSong((SongBase) null);
        // Source 11 is set on the song before it is cached and handed to the player.
        song.setSource(11);
        // The same item at position - 1 is read again to copy its user photo onto the song's
        // online song.
        song.getOnlineSong().setUserPhoto(((WorkInfo) owner.chorusItems.get(position - 1)).getUserPhoto());

        ListCacheManager cacheManager = owner.activity.getService(ListCacheManager.class);
        List<SongBase> songs = new ArrayList<SongBase>();
        songs.add(song);
        // Cache slot 3 gets a single-song list, replacing what the player reads there.
        cacheManager.putSongList(3, songs);

        PlayerLauncher.launchDiscoverPlayer(owner.activity, song);
    }

}
