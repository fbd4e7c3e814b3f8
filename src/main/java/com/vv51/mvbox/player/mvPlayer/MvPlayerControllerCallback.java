/*
 * Receives playback events from the MusicPlayer controller and turns them into updates on the
 * owning media control action and its screen control. Most events refresh the title and song list
 * from the controller's current song and scheduler. A new song rebuilds the controller and drops
 * the video player. A play path creates a player through selectPlay and starts load timing for
 * online songs.
 */
package com.vv51.mvbox.player.mvPlayer;

import com.vv51.mvbox.media.controller.PlaybackListener;
import com.vv51.mvbox.media.controller.MusicPlayer;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;

import java.util.Date;

/**
 * 媒体控制器异步回调
 */
class MvPlayerControllerCallback implements PlaybackListener {

    /**
     * Action whose controller, player, control and timing fields these callbacks read and replace
     * directly.
     */
    final MvPlayerMediaControlAction owner;

    MvPlayerControllerCallback(MvPlayerMediaControlAction mvPlayerMediaControlAction) {
        owner = mvPlayerMediaControlAction;
    }

    @Override
    public void onError(int errorCode) {
        owner.log.info((new StringBuilder()).append("onError --> errorCode : ").append(errorCode).toString());

        SongBase songBase = owner.controller.getCurrentSong();
        owner.control.setTitle(songBase.getSongName());
        owner.control.addToSongList(owner.controller.getScheduler());

        // Code 6 calls onNetworkError(true) and code 7 finishes the activity. Any other code only
        // refreshes the title and list.
        switch (errorCode) {
        case 6:
            owner.control.onNetworkError(true);
            break;

        case 7:
            owner.control.finishActivity();
            break;
        }
    }

    @Override
    public void onPrepare() {
        owner.log.info("onRetry");
        owner.control.onResumePlayback();
    }

    @Override
    public void onSongReady(SongBase songBase, ListData listData) {
        owner.log.info("onNew");
        owner.control.setTitle(songBase.getSongName());
        owner.control.addToSongList(owner.controller.getScheduler());

        // A fresh MusicPlayer replaces the old one. It is wired to the same callback, starts the
        // new song and list, and is set to index 0.
        if (owner.controller != null) {
            owner.controller.release();
            owner.controller = new MusicPlayer(owner.activity, owner.controllerCallback);
            owner.controller.startSongWithScheduler(songBase, listData);
            owner.controller.setPlayIndex(0);
        }

        // Clearing the field lets the next selectPlay build a new player, because selectPlay only
        // creates one when the field is null.
        if (owner.player != null) {
            owner.player.destroy();
            owner.player = null;
        }
        // The report runs before currentSong is replaced, so the outgoing song's timing is the one
        // logged.
        owner.reportPlayDuration();
        owner.currentSong = songBase;
    }

    @Override
    public void onPlayPath(String path) {
        owner.log.info("onPlay");
        SongBase currentSong = owner.controller.getCurrentSong();

        owner.control.updateLikeState(currentSong);
        owner.control.setTitle(currentSong.getSongName());
        owner.control.addToSongList(owner.controller.getScheduler());

        // Songs with source 12 trigger onStop instead of a play-history record.
        if (currentSong.getSource() == 12) {
            owner.control.onStop();
        } else {
            owner.control.recordPlayHistory(currentSong);
        }
        owner.selectPlay(path);
        // The suffix is the text after the last dot, so "/a/song.mp4" gives "mp4". A path without
        // a dot yields the whole path, because lastIndexOf returns -1.
        owner.fileSuffix = path.substring(path.lastIndexOf(".") + 1);

        if (!currentSong.isLocal()) {
            // loadDuration holds a start timestamp here; onPrepared later turns it into the
            // elapsed load time.
            owner.loadDuration = (new Date()).getTime();
            owner.statReportable = false;
        }
        // Sends a 0% buffering update through the control's loading-progress path.
        owner.playerCallback.onBufferingUpdate(0);

    }

    @Override
    public void onPlayLocal() {
        owner.log.info("onBridgeGet");
    }

}
