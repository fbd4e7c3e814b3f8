/*
 * Owns the record player's handler, music scheduler, stats reporter and event registration. It
 * shares them with MusicSchedulerCallback, PlayerEventListener and RecordPlayHandler, which reach
 * its package-private fields directly. Construction with an activity sets up the scheduler. onInit
 * then routes 3011 with the song list, registers for play-control events and fetches the reporter.
 */
package com.vv51.mvbox.player.record;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.media.controller.MusicScheduler;
import com.vv51.mvbox.media.controller.ScheduleCallback;
import com.vv51.mvbox.media.player.MediaPlayerControl;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.playsetting.PlaySettings;

import net.m618070.k70e43.R;

/**
 * <h1>录音播放控制器</h1>
 * <p><b>功能说明：</b>分发录音播放Activity和Fragment之间的消息</p>
 */
public class RecordPlayerPresenter extends ActionHandler
{
    Logger log = new Logger(getClass().getName());
    BaseFragmentActivity activity;
    //界面上的播放控件
    MediaPlayerControl playerView;

    MusicScheduler musicScheduler;

    StatsReporter reporter;
    PlayState playState = new PlayState();

    EventCenter eventManager;
    EventListener eventListener = new PlayerEventListener(this);

    /**
     * Read by isBusy; message 3015 changes it.
     */
    boolean active = true;

    private PlaySettings songManager;

    private ListData songList;

    final boolean isLoggedIn()
    {
        LoginService loginService = activity.getService(LoginService.class);
        return loginService.isLoggedIn();
    }

    final SongBase getCurrentSong()
    {
        // Returns null when the scheduler has no list or its position falls outside the songs, for
        // example position -1 or a position equal to the list size.
        if (musicScheduler.getListSongs() != null)
        {
            int position = musicScheduler.getListSongs().getPosition();
            if (position >= 0 && position < musicScheduler.getListSongs().getSongs().size())
            {
                return (SongBase) musicScheduler.getListSongs().getSongs().get(position);
            }
        }

        return null;
    }

    /**
     * Field initializers run before the no-arg constructor body, so handlerCallback and
     * schedulerCallback already exist when the handler is built.
     */
    private Handler.Callback handlerCallback = new RecordPlayHandler(this);
    ScheduleCallback schedulerCallback = new MusicSchedulerCallback(this);
    /**
     * 初始化并绑定控制器
     */
    private void initController() {
        log.info("initUtil");
        //注册Controller
        musicScheduler = activity.getService(MusicScheduler.class);
        musicScheduler.setCallback(schedulerCallback);
        musicScheduler.init(2, activity);
        // songList is captured once here and is what onInit sends with message 3011; it may be
        // null, as the debug log checks.
        songList = musicScheduler.getListSongs();
        log.debug("mListSongs == null " +(songList==null));
        songManager = activity.getService(PlaySettings.class);
    }

    final void bindPlayerView()
    {
        // playerView stays null until the first buffer update calls this, which is why the
        // handlers check it.
        playerView = musicScheduler.getPlayer();
    }

    public RecordPlayerPresenter(BaseFragmentActivity activity)
    {
        // this() builds the handler first, and activity must be set before initController, which
        // asks it for services.
        this();
        this.activity = activity;

        //初始化并绑定Controller
        initController();
    }

    public RecordPlayerPresenter(){
        handler = new Handler(handlerCallback);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onInit() {
        log.info("onCreate");
        Message msg = handler.obtainMessage();
        msg.what = 3011;
        msg.arg1 = R.layout.activity_record_player;
        msg.obj = songList;
        routeMessage(msg);

        eventManager = activity.getService(EventCenter.class);
        //播放开始暂停事件监听
        eventManager.addListener(EventType.ePlayerCtrl, eventListener);

        // reporter stays null until this runs.
        reporter = activity.getService(StatsReporter.class);
    }

}
