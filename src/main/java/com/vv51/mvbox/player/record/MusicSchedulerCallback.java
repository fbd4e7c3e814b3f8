/*
 * Bridges the music scheduler's callbacks into the record player presenter. Progress, buffering,
 * finish, shake and one player command become messages tagged with the record player layout id in
 * arg1. Most of these go through routeMessage, while finish and shake go straight to the
 * dispatcher. Buffer updates also bind the player view and report how long the previous song
 * played, using the shared PlayState.
 */
package com.vv51.mvbox.player.record;

import android.os.Message;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.media.controller.ScheduleCallback;

import net.m618070.k70e43.R;

class MusicSchedulerCallback implements ScheduleCallback
{
    final RecordPlayerPresenter presenter;


    MusicSchedulerCallback(RecordPlayerPresenter presenter)
    {
        this.presenter = presenter;
    }


    @Override
    public void onTrackStatus(int callCode)
    {

    }


    @Override
    public void onPlayProgress(int progress, int secondProgress)
    {
        presenter.log.info("MusicScheudlerCallback: onRefresh" + secondProgress);
        Message msg = presenter.handler.obtainMessage();
        msg.what = 3013;
        msg.arg1 = R.layout.activity_record_player;
        // Only the second progress value is forwarded; progress itself is not used.
        msg.obj = secondProgress;
        presenter.routeMessage(msg);
    }


    @Override
    public void onBufferUpdate(int duration, int loadedStatus, boolean errorOccurred)
    {
        presenter.log.info("MusicScheudlerCallback: onPrepared");
        presenter.log.info("duration: " + duration);

        //绑定界面上的播放控件
        presenter.bindPlayerView();

        Message msg = presenter.handler.obtainMessage();
        msg.what = 3012;
        msg.arg1 = R.layout.activity_record_player;
        msg.obj = duration;
        presenter.routeMessage(msg);

        long endTime = System.currentTimeMillis();
        // The reported duration belongs to the song stored on the previous update: elapsed time is
        // endTime minus its startTime, so 95000 minus 20000 gives 75000. Fields are joined with
        // tabs, and songs whose net type is 1 add their extra field.
        if (presenter.playState.song != null)
        {
            if (presenter.playState.song.getOnlineSong().getNetSongType() == 1)
            {
                presenter.reporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.PLAY_DURATION, 4L,
                        presenter.playState.song.getOnlineSong().getKscSongId() + "" + "\t" +
                                (endTime - presenter.playState.startTime) + "" + "\t" +
                                presenter.playState.song.getOnlineSong().getExtra());
            }
            else
            {
                presenter.reporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.PLAY_DURATION, 4L,
                        presenter.playState.song.getOnlineSong().getKscSongId() + "" + "\t" +
                                (endTime - presenter.playState.startTime) + "");
            }
        }
        // Replacing song and startTime after the report starts timing the current song from this
        // update.
        presenter.playState.song = presenter.musicScheduler.getSong();
        presenter.playState.startTime = endTime;
    }


    @Override
    public boolean isBusy()
    {
        // Reads presenter.active, which RecordPlayHandler sets from message 3015.
        return presenter.active;
    }

    @Override
    public void onFinish()
    {
        // Before the player view is bound there is nothing to update, so nothing is sent.
        if (presenter.playerView != null)
        {
            if (!presenter.playerView.isPlaying())
            {
                presenter.playerView.pauseOrResume();
            }

            // Sent through the dispatcher right away rather than through the handler queue, with
            // obj set to false.
            Message msg = presenter.handler.obtainMessage(3016);
            msg.obj = false;
            msg.arg1 = R.layout.activity_record_player;
            presenter.dispatcher.dispatchMessage(msg);
        }
    }

    @Override
    public void onShakeAction(int message)
    {
        Message msg = presenter.handler.obtainMessage(3019);
        msg.arg1 = R.layout.activity_record_player;
        msg.obj = message;
        presenter.dispatcher.dispatchMessage(msg);
    }

    @Override
    public void onPlayerCommand(int command)
    {
        // Only command 2 is handled; it routes 3017 with the layout id as arg1.
        switch (command)
        {
            case 2:
            {
                Message msg = presenter.handler.obtainMessage(3017, R.layout.activity_record_player, 0);
                presenter.routeMessage(msg);
                break;
            }
        }
    }

    @Override
    public void onPlayStateChanged(int state, boolean playing)
    {
    }

    @Override
    public void onVolumeChanged(int volume)
    {

    }

    @Override
    public void onSwitchResult(int state, boolean controllable, boolean pending)
    {
    }

    @Override
    public void onMessageCode(int messageCode)
    {

    }
}
