/*
 * Relays playback scheduler callbacks to the music box activity, reading and writing the
 * activity's fields directly. Track and play-state changes redraw the background and vocal icon. A
 * buffer update sets up the current song's seek bar, end time, recent-list record and lyrics, and
 * reports how long the previous item played. Finish and volume callbacks resync the play button,
 * and player commands show a toast, close the activity, or both. The listener's only state of its
 * own is a flag that limits progress logging to the first report.
 */
package com.vv51.mvbox.player.boxplayer;

import android.widget.Toast;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.media.controller.ScheduleCallback;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class MusicBoxPlayerListener implements ScheduleCallback
{
    final MusicBoxPlayActivity activity;
    /**
     * True until the first progress callback arrives, so duration and position are logged only
     * once for each listener.
     */
    private boolean firstRefresh;

    MusicBoxPlayerListener(MusicBoxPlayActivity activity)
    {
        this.activity = activity;
        firstRefresh = true;
    }

    @Override
    public void onTrackStatus(int status)
    {
        activity.log.info("onChanged");
        activity.initUI();
        // Pitch is reset to 0 on every track status change and then copied into the pitch
        // indicator, so a new track never keeps the previous track's pitch shift.
        activity.playSettings.setPlayPitch(0);
        activity.pitchState.setLevel(activity.playSettings.getPlayPitch());
        activity.setSchedulerEffect();
    }

    @Override
    public void onPlayProgress(int duration, int curpos)
    {
        activity.updateProgress(duration, curpos);
        if (firstRefresh)
        {
            activity.log.info((new StringBuilder()).append("onRefresh seconde:").append(duration).toString());
            activity.log.info((new StringBuilder()).append("onRefresh msecond:").append(curpos).toString());
            firstRefresh = false;
        }
    }

    @Override
    public void onBufferUpdate(int duration, int track, boolean vocalOn) {
        // Each song gets a new player from the scheduler: seeks go to the prepared one.
        activity.initPlayerCore();
        activity.setBackgroundType(track);
        activity.setVocalTrackIcon(vocalOn);
        activity.initVolume();
        activity.log.info((new StringBuilder()).append("onPrepared position:").append(activity.listData.getPosition()).toString());
        SongBase song = activity.getCurrentSong();

        // Without a current song, the duration, seek bar, recent-list write and lyrics load are
        // skipped, but the timing report below still runs.
        if (song != null)
        {
            activity.songDuration = activity.getSongDuration(activity.player, song);
            // The seek bar maximum comes from the callback's duration, not from the songDuration
            // read from the player just above.
            activity.progressSeekBar.setMax(duration);
            activity.endTimeText.setText(StringUtils2.formatDuration(duration));
            activity.log.info("onPretared before writingDB");
            activity.writeRecentDB(song);
            activity.log.info("onPretared after writingDB");
            activity.loadKsc();
        }

        // Report how long the previous item was played before switching
        long curTime = System.currentTimeMillis();
        // The holder keeps the item and start time stored by the previous call, and on the first
        // call its module is null so nothing is reported. Local items send -1 as the id and
        // network items send getKscSongId(), each followed by a tab and the elapsed milliseconds;
        // for example, starts at 1000 and 61000 give 60000.
        if(activity.timedModuleHolder.module != null) {
            if (activity.timedModuleHolder.module.isLocal()) {
                activity.statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.EVENT_LOCAL_PLAY, PlayStatEvents.EVENT_START, "-1" + "\t" + (curTime - activity.timedModuleHolder.timestamp));
            } else {
                activity.statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.EVENT_LOCAL_PLAY, PlayStatEvents.EVENT_NET_PLAY, activity.timedModuleHolder.module.getOnlineSong().getKscSongId() + "\t" + (curTime - activity.timedModuleHolder.timestamp));
            }
        }

        // Storing the new item and time here lets the next buffer update report how long this item
        // played.
        activity.timedModuleHolder.module = activity.scheduler.getSong();
        activity.timedModuleHolder.timestamp = curTime;
    }

    @Override
    public void onPlayStateChanged(int status, boolean vocalOn) {
        activity.setBackgroundType(status);
        activity.setVocalTrackIcon(vocalOn);
    }

    @Override
    public void onSwitchResult(int status, boolean vocalOn, boolean switched) {
        activity.setVocalTrackIcon(vocalOn);
    }

    @Override
    public boolean isBusy() {
        // The scheduler is told the listener is busy exactly while the activity's isActive flag is
        // set.
        return activity.isActive;
    }

    @Override
    public void onFinish()
    {
        // getPlayer() may return null here, so it is checked before being dereferenced.
        if (activity.scheduler.getPlayer() != null && !activity.scheduler.getPlayer().isPlaying())
        {
            activity.log.info("refreshState form onSeekComplete  but is not play");
            // When the player is stopped, pauseResume decides the icon: a true result shows pause
            // and a false result shows play.
            if (activity.scheduler.pauseResume(true))
            {
                activity.log.info("onClick:music pause");
                ViewDrawableHelper.setImageDrawable(activity, activity.playButton, R.drawable.pause);
            } else
            {
                activity.log.info("onClick:music play");
                ViewDrawableHelper.setImageDrawable(activity, activity.playButton, R.drawable.play);
            }
        }
        // Whatever happened above, the final UI state follows the player's current isPlaying, or
        // not playing when there is no player.
        if (activity.scheduler.getPlayer() != null)
        {
            activity.refreshState(activity.scheduler.getPlayer().isPlaying());
            return;
        } else
        {
            activity.refreshState(false);
            return;
        }
    }

    @Override
    public void onShakeAction(int action)
    {
    }

    @Override
    public void onVolumeChanged(int type)
    {
        // Only volume type 100 refreshes the state; every other type is ignored.
        if (100 == type) {
            if (activity.scheduler.getPlayer() != null) {
                activity.refreshState(activity.scheduler.getPlayer().isPlaying());
            } else {
                activity.refreshState(false);
            }

        }
    }

    @Override
    public void onPlayerCommand(int type)
    {
        // Codes 3, 4, 5, 7, 8 and any unlisted code close the activity. Code 6 shows a
        // network-failure toast, resyncs state and marks the network down. Code 2 only shows a
        // file-error toast, and code 9 shows a create-error toast and then closes.
        switch (type)
        {
        case 3:
        case 4:
        case 5:
        default:
            activity.finish();
            return;

        case 6:
            ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            if (activity.scheduler.getPlayer() != null) {
                activity.refreshState(activity.scheduler.getPlayer().isPlaying());
            }else {
                activity.refreshState(false);
            }
            activity.setNetworkState(false);
            return;

        case 2:
            ToastUtils.showToast(activity, activity.getString(R.string.player_file_error), Toast.LENGTH_SHORT);
            return;

        case 7:
            activity.finish();
            return;

        case 8:
            activity.finish();
            return;

        case 9:
            ToastUtils.showToast(activity, activity.getString(R.string.player_create_error), Toast.LENGTH_SHORT);
            activity.finish();
            return;
        }
    }

    @Override
    public void onMessageCode(int code) {
        // Only code 1 marks the network available again, undoing the offline state that command 6
        // sets; other codes do nothing.
        switch(code) {
            default:
                return;

            case 1:
                activity.setNetworkState(true);
                break;
        }
    }
}
