/*
 * Carries out the singer page's reactions to message codes on the looper of the thread that built
 * the page. It starts the first data requests, appends loaded song and MV pages to the page's
 * lists and adapters, and toggles the loading and footer-refresh state. It also rewrites the song
 * count label and starts playback. Every case reads or writes the owning page's fields directly,
 * so the page must have finished its view and pager setup before any message other than 16 is
 * handled.
 */
package com.vv51.mvbox.musicbox;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.SongBase;

import java.util.ArrayList;

import net.m618070.k70e43.R;

class MusicboxSingerHandler extends Handler {

    final MusicboxSingerPage owner;

    MusicboxSingerHandler(final MusicboxSingerPage owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Initial load: sends command 4 and then command 5. These are the same commands the
            // footer refresh sends for the single page and for the MV page.
            case 3 :
                owner.sendCommand(4);
                owner.sendCommand(5);
                break;
            case 6 :
                owner.log.info("handleMessage MusicboxSingerHandler.MessageType.REQ_INIT_SINGLE_DATA_SUCCESS");
                @SuppressWarnings("unchecked")
                ArrayList<SongBase> songs = (ArrayList<SongBase>) msg.obj;
                // Appends rather than replaces, so each later page grows singleSongs. The adapter
                // is then handed that same list again before it is told to redraw.
                owner.singleSongs.addAll(songs);
                owner.singleAdapter.setSongs(owner.singleSongs);
                owner.singleAdapter.notifyDataSetChanged();
                // Only the single-list case recalculates the pager height; the MV case below does
                // not.
                owner.calcViewPagerHeight();
                owner.hostActivity.showLoading(false, 1);
                owner.updateScrollIgnore();
                owner.pullRefresh.onRefreshComplete();
                break;

            case 7 :
                owner.log.info("handleMessage MusicboxSingerHandler.MessageType.REQ_INIT_MV_DATA_SUCCESS");
                @SuppressWarnings("unchecked")
                ArrayList<SongBase> songMVs = (ArrayList<SongBase>) msg.obj;
                owner.mvSongs.addAll(songMVs);
                owner.mvAdapter.setSongs(owner.mvSongs);
                owner.mvAdapter.notifyDataSetChanged();
                owner.hostActivity.showLoading(false, 1);
                owner.updateScrollIgnore();
                owner.pullRefresh.onRefreshComplete();
                break;
            case 8 :
                // obj must be a non-null Boolean, since it is unboxed. False shows loading and
                // requests again with command 4; true only refreshes the empty view and the
                // scroll-ignore state.
                if (!((Boolean) msg.obj)) {
                    owner.hostActivity.showLoading(true, 1);
                    owner.sendCommand(4);
                } else {
                    owner.updateScrollIgnore();
                }
                break;
            case 9 :
                if (!((Boolean) msg.obj)) {
                    owner.hostActivity.showLoading(true, 1);
                    owner.sendCommand(5);
                } else {
                    owner.updateScrollIgnore();
                }
                break;
            case 12 :
                owner.onLoadFailed((String) msg.obj);
                break;
            // Codes 13 and 14 each end paging for one list. updateFootRefresh then changes footer
            // refresh only according to the tab that is currently showing.
            case 13 :
                owner.log.info(" handleMessage MusicboxSingerHandler.MessageType.NOMORE_HOTTEST_DATA");
                owner.hasMoreHottest = false;
                owner.updateFootRefresh();
                break;
            case 14 :
                owner.log.info(" handleMessage MusicboxSingerHandler.MessageType.NOMORE_LATEST_DATA");
                owner.hasMoreLatest = false;
                owner.updateFootRefresh();
                break;

            case 15 :
                // Caches the count and rebuilds the two-line label, title then formatted count, in
                // the same way initViews does.
                owner.songNumber = (Integer) msg.obj;
                owner.songNumberView.setText(owner.title + "\n"
                        + String.format(owner.hostActivity.getString(R.string.singer_song_num), owner.songNumber));
                break;
            case 16 :
                owner.hostActivity.showLoading(true, 1);
                break;
            case 17 :
                owner.log.info("MusicboxSingerHandler.MessageType.HIDE_PROGRESS");
                owner.hostActivity.showLoading(false, 1);
                break;
            case 18 :
                owner.log.info("MusicboxSingerHandler.MessageType.PLAY_ALL");
                // Plays from index 0 of whichever list playSongAt picks through currentTab.
                owner.playSongAt(0);
                break;
            default :
                break;
        }
    }
}
