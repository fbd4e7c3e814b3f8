/*
 * Receives scheduler callbacks for a DiscoverPlayerActivity and writes their results straight into
 * its fields and views. When a player is prepared (onBufferUpdate), it rearms the play count,
 * reconciles the activity's song with the scheduler's, adjusts the layout by song type and logs
 * how long the previous song stayed. onTrackStatus resets per-song paging and follow state.
 * onPlayProgress reports one play per preparation once progress passes 30. onPlayerCommand and
 * onMessageCode turn codes into toasts, control enabling or finishing the activity.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.media.controller.ScheduleCallback;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class DiscoverPlayerStateListener implements ScheduleCallback{
    final DiscoverPlayerActivity activity;

    DiscoverPlayerStateListener(DiscoverPlayerActivity discoverPlayerActivity) {
        super();
        activity=discoverPlayerActivity;
    }

    /**
     * Copies the scheduler's current song and list into the activity and resets per-song state: no
     * refresh pending, pending page 0, current page -1, both follow flags cleared and both follow
     * counts zero.
     */
    @Override
    public void onTrackStatus(int position) {
        activity.logger.info("onChanged");
        activity.playerInfoCallback.setProgress(position);
        activity.song=activity.musicScheduler.getSong();
        activity.listData=activity.musicScheduler.getListSongs();
        activity.pendingRefresh=false;
        activity.pendingPage=0;
        activity.currentPage=-1;
        activity.followPending=false;
        activity.otherFollowPending=false;
        activity.followCount=0;
        activity.otherFollowCount=0;
        // The list params, view state, panel params and gift context all receive the same song or
        // list reference, so later readers see the track just switched to.
        activity.playListParams.songAdapter=activity.listData;
        PlayerViewState state = activity.viewState;
        state.song=activity.song;
        activity.playerInfoCallback.showControls();
        activity.panelParams.song=activity.song;
        activity.playListView.clearList();
        activity.giftContext.module=activity.song;
        // song must be non-null here or getSongName throws.
        activity.titleText.setText(activity.song.getSongName());
        activity.playerBackground.close();
        activity.pendingPaths.clear();

    }

    @Override
    public void onPlayProgress(int currentTime, int totalTime) {
        activity.playerInfoCallback.setProgress(currentTime);
        activity.playerInfoCallback.setTime(totalTime);
        // Count one play once the song has played past 30
        if(currentTime>30&&activity.playTimePending){
            // Cleared before the request is sent so later progress ticks skip this block; only the
            // next onBufferUpdate sets it true again.
            activity.playTimePending=false;
            List params = new ArrayList();
            params.add(activity.song.getOnlineSong().getAvId());
            String url = activity.configSource.buildIncPlayTimeUrl(params);
            (new NetRequest(true, true, activity)).get(url, new PlayTimeResponseHandler(this));
        }
    }

    @Override
    public void onBufferUpdate(int i, int j, boolean flag) {
        activity.logger.info("onPrepared");
        activity.playTimePending=true;
        // Each song gets a new player from the scheduler: seeks go to the prepared one.
        activity.mediaPlayer=activity.musicScheduler.getPlayer();
        SongBase playerSong=activity.musicScheduler.getSong();
        // If the activity already holds a different song, that one is pushed into the scheduler;
        // otherwise, including when the activity has none, the scheduler's song is adopted.
        if(activity.song!=null&&activity.song!=playerSong){
            activity.musicScheduler.setCurrentSong(activity.song);
        } else {
            activity.song=playerSong;
        }
        activity.playIndex=activity.musicScheduler.getListSongs().getPosition();
        activity.viewState.progress=j;
        activity.playerInfoCallback.setLoading(false);
        activity.playerInfoCallback.setProgressAndMax(i, 0);
        activity.reloadPlayerData();

        // Net song type 4 expands the holder and closes the background; every other type shrinks
        // it.
        if(activity.song.getOnlineSong().getNetSongType()==4) {
            activity.expandHolder();
            activity.playerBackground.close();
        } else {
            activity.shrinkHolder();
        }

        activity.hideFillView();
        // The previous song's stay is now minus the timestamp stored at the end of the previous
        // call, in milliseconds; for example, stored 1000 and now 46000 logs the avId, a tab, then
        // 45000.
        long now = System.currentTimeMillis();
        if(activity.playRecord.song!=null){
            // Event 22 is logged for source 0 with type 5, 21 for source 0 with type 4, and 23 for
            // source 1 with type 5; every other combination logs nothing.
            switch(activity.playRecord.song.getOnlineSong().getSourceType()){
            case 0:
                if(activity.playRecord.song.getOnlineSong().getNetSongType() == 5) {
                    activity.statsReporter.logTimedExtra(PlayTag.getValue(),
                            PlayStatEvents.DISCOVER_PLAYER, 22L, (new StringBuilder())
                    .append(activity.playRecord.song.getOnlineSong().getAvId()).append("\t")
                    .append(now-activity.playRecord.timestamp).toString());
                } else if(activity.playRecord.song.getOnlineSong().getNetSongType() == 4) {
                    activity.statsReporter.logTimedExtra(PlayTag.getValue(), 
                            PlayStatEvents.DISCOVER_PLAYER, 21L, (new StringBuilder())
                    .append(activity.playRecord.song.getOnlineSong().getAvId()).append("\t")
                    .append(now-activity.playRecord.timestamp).toString());
                }
                break;

            case 1:
                if(activity.playRecord.song.getOnlineSong().getNetSongType()==5) {
                    activity.statsReporter.logTimedExtra(PlayTag.getValue(), 
                            PlayStatEvents.DISCOVER_PLAYER, 23L, (new StringBuilder())
                    .append(activity.playRecord.song.getOnlineSong().getAvId()).append("\t")
                    .append(now-activity.playRecord.timestamp).toString());
                }
                break;
            }

        }
        // Recorded after the logging so the next prepared song is measured from this moment.
        activity.playRecord.song=activity.song;
        activity.playRecord.timestamp=now;
    }

    @Override
    public void onPlayStateChanged(int state, boolean playing) {
        activity.logger.info("onActivityResume");
    }

    @Override
    public void onSwitchResult(int state, boolean controllable, boolean pending) {

    }

    @Override
    public boolean isBusy() {
        // Reports busy while the activity's resumed flag is true.
        return activity.resumed;
    }

    @Override
    public void onFinish() {
        activity.playerInfoCallback.setLoading(false);
    }

    @Override
    public void onShakeAction(int action) {

    }

    @Override
    public void onVolumeChanged(int volume) {

    }

    @Override
    public void onPlayerCommand(int command) {
        // Command 6 keeps the activity open with its controls disabled; 9 shows an error toast and
        // finishes; 7 and every other code just finish.
        switch(command) {
        case 6:
            activity.showToast(R.string.http_network_failure);
            activity.setControlsEnabled(false);
            break;

        case 9:
            activity.showToast(R.string.player_create_error);
            activity.finish();
            break;

        case 7:
            activity.finish();
            break;

        default:
            activity.finish();
            break;
        }

    }

    @Override
    public void onMessageCode(int messageCode) {
        switch(messageCode) {

        // Only message code 1 acts, re-enabling the controls that command 6 or a disabled network
        // turned off.
        case 1:
            activity.setControlsEnabled(true);
            break;

        default:
            break;
        }
    }
}
