/*
 * Binds rows of a download list to their download tasks and reacts to taps on those rows. Taps and
 * refreshes arrive as Handler messages: arg1 carries the row position and obj carries that row's
 * SongItemAction. Each handler first swaps in the download manager's live copy of the task, looked
 * up by play URL, and then acts on the task's state. Tapping pauses a waiting or running download,
 * resumes a paused or failed one, and opens a player for a finished one. While a task is waiting
 * or running, refreshItemView reschedules itself every second, so the row keeps polling until the
 * state changes or the row view is rebound to another position.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.ui.action.SongItemAction;
import com.vv51.mvbox.adapter.SongItemAdapter;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.selfview.RoundProgressBar;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.VocalTrackSwitcher;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * 下载列表总体管理类
 *
 */
public class RecentMusicItemBinder extends ActionContext {
    private Logger logger = new Logger(this.getClass().getName());
    /**
     * The list passed in by the caller, held by reference. Entries are replaced in place when the
     * manager holds its own task for the same play URL, so the caller sees the updated tasks.
     */
    private List<DownloadTaskBase> items = null;
    /**
     * Download manager service. Its task for a play URL takes precedence over the list entry in
     * both message handlers.
     */
    private DownloadTaskMgr downloader = null;
    //歌曲状态帮助类
    private final VocalTrackSwitcher statusHelper = VocalTrackSwitcher.getInstance();
    /**
     * When 1, the recording icon on completed rows is always hidden.
     */
    private int viewMode = 0;
    private Handler.Callback callback = new RecentMusicHandlerCallback(this);
    private final SongItemAdapter listener;

    public RecentMusicItemBinder(int viewMode, List list, BaseFragmentActivity activity, SongItemAdapter listener) {
        super(activity);
        this.viewMode = viewMode;
        items = list;
        // The handler field comes from ActionContext. Built on the callback, it sends both message
        // kinds back into this class on the thread that constructed the binder.
        handler = new Handler(callback);
        downloader = this.activity.getService(DownloadTaskMgr.class);
        this.listener = listener;
    }


    /**
     * Schedules a refresh (what 1) for the same row and action one second later. Waiting and
     * running rows poll their progress this way.
     */
    private void sendDelayedMessage(int pos, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = pos;
        msg.obj = obj;
        handler.sendMessageDelayed(msg, 1000L);
    }

    public synchronized void handleItemClick(Message msg) {
        if(msg.obj == null) {
            return;
        }
        SongItemAction action = (SongItemAction) msg.obj;
        int pos = msg.arg1;
        //点击item歌曲行为
        if (pos == action.getPosition() && pos < items.size()) {
            DownloadTaskBase task = items.get(pos);

            // The list entry may hold an out-of-date state, so the manager's copy is preferred and
            // written back into the list.
            DownloadTaskBase taskCopy = downloader.getTask(task.getPlayUrl());

            if(taskCopy != null){
                task = taskCopy;
                this.items.set(pos, task);
            }

            logger.info("onclick --> " + task.getSongName() + " , " + task.getState());

            // refreshItemView labels states 0 and 1 as running and waiting, 2 as paused, 3 as
            // failed or paused, and 4 as complete.
            switch (task.getState()) {
                case 0:
                case 1:
                    // The row is redrawn once whether or not pausing succeeds. On failure this
                    // happens here and the method returns early; on success it happens after the
                    // switch.
                    if (!downloader.pauseTask(task.getPlayUrl())) {
                        refreshItemView(msg);
                        return;
                    }
                    break;
                case 2:
                case 3:
                    String playUrl = task.getPlayUrl();
                    // If the manager no longer knows this URL, the task object itself is
                    // submitted. Otherwise resuming by URL is tried first, with resubmitting the
                    // task as the fallback. If every attempt fails, the task is set to state 3.
                    if (downloader.getTask(playUrl) == null) {
                        if (!downloader.startTask(task)) {
                            task.setState(3);
                        }
                    } else if (!downloader.startTask(playUrl)) {
                        if (!downloader.startTask(task)) {
                            task.setState(3);
                        }
                    }
                    // Besides the immediate redraw after the switch, one more refresh is queued
                    // for a second later, which picks up the state the manager has moved the task
                    // to.
                    sendDelayedMessage(pos, msg.obj);
                    break;
                case 4:
                    SongFilter filter = activity.getService(SongFilter.class);
                    SongBase mSongBase = task.getSong();
                    StatsReporter reporter = activity.getService(StatsReporter.class);
                    // File type 5 opens the music box player when the filter allows downloads, and
                    // otherwise launchResinger. Type 4 opens the MV player. Each of these records
                    // a timed stats event; any other type only logs.
                    if (mSongBase.getOnlineSong().getFileType() == 5) {
                        if (filter.isDownloadEnabled()) {
                            PlayerLauncher.launchMusicBoxPlayer(activity, mSongBase);
                        } else {
                            Navigator.launchResinger(activity, mSongBase);
                        }
                        reporter.logTimed(EntranceTag.getValue(), StatEvents.SONG_PLAY_CATEGORY, StatEvents.SONG_PLAY_EVENT);
                    } else if (mSongBase.getOnlineSong().getFileType() == 4) {
                        PlayerLauncher.launchMvPlayer(activity, mSongBase);
                        reporter.logTimed(EntranceTag.getValue(), 3, 4L);
                    } else {
                        logger.debug("not song and mv return");
                    }
                    break;
                default:
                    break;
            }

            // Every accepted click, apart from the failed-pause path, ends with this immediate
            // redraw of the row.
            refreshItemView(msg);
        }
    }

    public synchronized void refreshItemView(Message msg) {
        if(msg.obj == null) {
            return;
        }

        SongItemAction action = (SongItemAction) msg.obj;
        int pos = msg.arg1;
        //刷新状态
        if (action.getPosition() == pos && pos < items.size()) {
            logger.debug("onQuery position --> " + pos);
            DownloadTaskBase task = items.get(pos);

            DownloadTaskBase taskCopy = downloader.getTask(task.getPlayUrl());
            if(taskCopy != null){
                task = taskCopy;
                this.items.set(pos, task);
            } else {
                // A running or waiting task unknown to the manager is marked as failed
                int state = task.getState();
                if (state == 1 || state == 0) {
                    task.setTaskId(-1);
                    task.setState(3);
                }
            }

            int state = task.getState();
            action.getSingerNameText().setText(task.getFileName());
            action.getNameText().setText(task.getSongTitle());

            String temp = "";
            // A size of zero or less hides both the size text and the separator circle; nothing in
            // this method shows them again.
            if (0L < task.getSizeOrOne()) {
                temp = StringUtils2.formatMegabytes(task.getSizeOrOne());
                action.getFileSizeText().setText(temp);
            } else {
                action.getFileSizeText().setVisibility(View.GONE);
                action.getCircleText().setVisibility(View.GONE);
            }

            temp = "";

            if (task.getSizeOrOne() > 0L) {
                // Bytes are divided by 1024 twice and printed with two decimals, so 5,242,880
                // becomes "5.00M". String.format uses the default locale, so the decimal separator
                // can differ.
                temp = String.format("%.2fM", task.getSizeOrOne() / 1024f / 1024f);
            }

            action.getLoadSizeText().setText(temp);
            if (state == 4) {
                action.showComplete();

                SongBase mSongBase = task.getSong();
                // In view mode 1 the recording icon stays hidden and its parent is left as it was.
                // In other modes the icon is shown unless the song's vocal track type is 3, and
                // its parent view takes the same visibility.
                if (viewMode == 1) {
                    action.getLuyinImage().setVisibility(View.INVISIBLE);
                } else {
                    if (statusHelper.getTrackType(mSongBase.getVocalId()) != 3) {
                        action.getLuyinImage().setVisibility(View.VISIBLE);
                    } else {
                        action.getLuyinImage().setVisibility(View.INVISIBLE);
                    }
                    ((View) action.getLuyinImage().getParent()).setVisibility(action.getLuyinImage().getVisibility());
                }
            } else {
                action.showLoading();
                RoundProgressBar bar = action.getTailProgressBar();
                // Waiting (1) and running (0) rows show the last update against the size and
                // schedule the next refresh, so polling continues only while the state is one of
                // these. Paused (2) and failed (3) fill the bar and stop polling.
                switch (state) {
                    case 1:
                        action.getLoadStateText().setText(activity.getString(R.string.download_wait_text));
                        bar.setMax(task.getSizeOrOne());
                        bar.setProgress(task.getLastUpdate());
                        sendDelayedMessage(pos, msg.obj);
                        break;

                    case 0:
                        action.getLoadStateText().setText(activity.getString(R.string.download_running_text));
                        bar.setMax(task.getSizeOrOne());
                        bar.setProgress(task.getLastUpdate());
                        sendDelayedMessage(pos, msg.obj);
                        break;
                    case 2:
                        bar.markComplete();
                        action.getLoadStateText().setText(activity.getString(R.string.download_pause_text));
                        break;
                    case 3:
                        bar.markComplete();
                        // Failed tasks with state code 8, 11 or 13 are labelled as paused rather
                        // than as errors.
                        switch (task.getStateCode()) {
                            case 8:
                            case 11:
                            case 13:
                                action.getLoadStateText().setText(activity.getString(R.string.download_pause_text));
                                break;
                            default:
                                action.getLoadStateText().setText(activity.getString(R.string.download_error_text));
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
