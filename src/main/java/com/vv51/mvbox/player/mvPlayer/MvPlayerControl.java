/*
 * Central controller of the MV player screen. The constructor fetches services, then initData
 * builds the handler and view helpers; those helpers post message codes to the handler, whose
 * MvPlayerMessageHandler callback calls back into the click methods here. Play, cycle and like
 * state are read from the bottom bar's icon buffers, while the loading, hidden and seekable flags
 * live here and gate what a click does. onDestroy releases playback and unregisters the event
 * listener.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.controller.MusicPlayer;
import com.vv51.mvbox.media.player.MediaPlayerControl;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.util.ShakeDetector;
import com.vv51.mvbox.util.ShakeListener;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

public class MvPlayerControl
{
    Logger log = new Logger(this.getClass().getName());

    /**
     * True only after applyVisibility(View.GONE); onClickMvPage branches on it.
     */
    private boolean hidden = false;
    /**
     * Starts true and is set again on every song switch; while true, the play button only flips
     * its icon. Cleared when buffering reports 100.
     */
    private boolean loading = true;

    BaseFragmentActivity activity = null;
    /**
     * Cleared by onNetworkError; while false, onSeekStart, onSeekStop and onSeeking do nothing.
     */
    boolean seekable = true;
    MvPlayerMediaControlAction playback = null;
    private BottomUtilAction bottomUtil = null;
    private MvPlayerPlayListView songList = null;
    private MvPlayerRightUtilPage rightUtil = null;
    private MvPlayerHeadView titleView = null;
    private MvPlayerPlayPage loadingView = null;
    private Handler handler = null;
    DialogBuilder dialog;

    ShareService shareHelper = null; // 分享

    // 回调监听
    private ShakeListener playCallback = new PlayCompletionCallback(this);
    private ViewActivityListener shareListener = new ShareDialogListener(this);
    private final EventListener playerListener = new MvPlayerEventListener(this);
    private Handler.Callback handlerCallback = new MvPlayerMessageHandler(this);

    private final EventCenter eventManager;
    /**
     * Settings service; PlayCompletionCallback reads its shake setting.
     */
    final PlaySettings networkMonitor;
    private final ShakeDetector broadcastHelper;
    final StatsReporter statsReporter;

    public MvPlayerControl(BaseFragmentActivity activity)
    {
        this.log.info("MvPlayerControl()");
        this.activity = activity;
        // Services are fetched before initData, because initData registers playerListener with
        // eventManager.
        this.eventManager = this.activity.getService(EventCenter.class);
        this.networkMonitor = this.activity.getService(PlaySettings.class);
        this.broadcastHelper = new ShakeDetector(this.activity);
        // Shakes go to PlayCompletionCallback, which may call onClickNext.
        this.broadcastHelper.onResult(playCallback);
        this.statsReporter = this.activity.getService(StatsReporter.class);
        initData();
    }

    // ************** 辅助逻辑
    final boolean hasPlayableSong() {

        // 判断是否有待播歌曲
        SongBase song = this.playback.getController().getCurrentSong();
        // Only a non-null, non-local song whose source is not 8 counts as playable.
        if (song != null && !song.isLocal() && song.getSource() != 8) {
            return true;
        } else {
            return false;
        }
    }

    final boolean isLoggedIn() {
        return this.activity.getService(LoginService.class).isLoggedIn();
    }

    final void showLoginDialog() {
        // The dialog shows both confirm and cancel; MvPlayerDialogListener handles the result, and
        // the builder stays in the dialog field.
        this.dialog = DialogActivity.createDialog(ModeConstants.MODE_FIRST, this.activity);
        this.dialog.setTitleText(this.getActivity().getString(R.string.vv_music)).enableConfirm(true)
                .enableCancel(true).setSongName(activity.getResources().getString(R.string.goto_login))
                .setListener(new MvPlayerDialogListener(this)).show();
    }

    // ************** 辅助逻辑 结束


    // ************** 生命周期管理

    /**
     * 构造完毕后，初始化
     */
    private void initData()
    {
        this.log.info("initData");
        // The handler is built first, since the helpers built next may post messages through
        // sendEmptyMessage. Handler(Callback) binds to the calling thread's looper, so this must
        // run on a thread that has one.
        this.handler = new Handler(handlerCallback);
        this.loadingView = new MvPlayerPlayPage(this);
        this.rightUtil = new MvPlayerRightUtilPage(this);
        this.titleView = new MvPlayerHeadView(this);
        this.bottomUtil = new BottomUtilAction(this);
        this.playback = new MvPlayerMediaControlAction(this);
        this.songList = new MvPlayerPlayListView(this);
        this.shareHelper = ShareServiceImpl.getInstance(activity);
        this.eventManager.addGlobalListener(playerListener);
    }

    public void onResume()
    {
    }

    public void onStop()
    {
        // After stop, the like button refuses clicks with a toast instead of posting the like
        // message.
        bottomUtil.disableLike();
        rightUtil.hide();

    }

    public void onDestroy()
    {
        this.playback.release();
        if (this.eventManager != null){
            this.eventManager.removeListener(playerListener);
        }
    }

    // ************** views状态管理

    /**
     * 工具条和控制器显示状态
     * @param visibility 可见性
     */
    private void applyVisibility(int visibility)
    {
        // Only GONE counts as hidden; VISIBLE or INVISIBLE clears the flag. The same value goes to
        // the bottom bar, the right page and the head.
        this.hidden = (visibility == View.GONE);
        this.log.info("setVisibility : " + this.hidden);
        this.bottomUtil.setVisibility(visibility);
        this.rightUtil.setVisibility(visibility);
        this.titleView.setHeadVisibility(visibility);
    }

    // 消息不是 13、2、6、5、3、12、7 之一时返回 true
    final boolean isAllowedMessage(int what)
    {
        return what != 13 && what != 2 && what != 6 && what != 5 && what != 3 && what != 12 && what != 7;
    }

    // ************** 控制方法
    /**
     * 设置要播放的歌曲
     * @param song 要播放的歌曲
     */
    public void setSong(SongBase song)
    {
        this.playback.getController().requestPlay(song);
    }

    /**
     * 设置歌单
     * @param songs 歌单中的歌曲
     */
    public void addToSongList(ListData songs)
    {
        this.songList.setSongsList(songs);
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitle(String title)
    {
        this.titleView.getTitleView().setText(title);
    }

    /**
     * 显示和隐藏页面
     */
    public void onClickMvPage()
    {
        this.log.info("onClickMvPage --> m_bHideAnimation : " + this.hidden);

        // Tapping the page while hidden shows the bars, closes the song list and turns auto play
        // on; otherwise it hides the bars and turns auto play off.
        if (this.hidden){
            this.playback.setAutoPlay(true);
            this.applyVisibility(View.VISIBLE);
            this.songList.setListVisibility(View.GONE);
        } else {
            this.playback.setAutoPlay(false);
            this.applyVisibility(View.GONE);
        }

    }

    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    /**
     * 打开歌单
     */
    public void openSongList()
    {
        this.log.info("openSongsList");
        // Opening the list hides the tool bars and logs an MV_PLAYER stats event with value 1.
        this.songList.setListVisibility(View.VISIBLE);
        this.songList.scrollToCurrent();
        this.applyVisibility(View.GONE);
        // stats : mv open list
        this.statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.MV_PLAYER, 1L, null);
    }

    public void hideLoading()
    {
        this.loadingView.hideControls();
    }

    /**
     * 控制视频播放缓冲时进度条显示
     * @param buffer 缓冲百分比
     */
    public void onLoadingProgress(int buffer)
    {
        // 表示进度条被显示 重新显示
        if (this.loadingView.holderLayout.getVisibility() != View.VISIBLE)
        {
            this.loadingView.holderLayout.setVisibility(View.VISIBLE);
        }
        // Only exactly 100 ends loading; the player's current isPlaying state then decides whether
        // the playing or paused icon is restored. Any other value, e.g. 42, keeps loading true and
        // shows the loading view.
        if (buffer==100)
        {

            this.loadingView.hideControls();
            this.loading = false;

            // 恢复播放状态或者暂停
            if (this.playback.getPlayer() != null && this.playback.getPlayer().isPlaying()){
                this.onResumePlayback();
            } else {
                this.onPause();
            }
        }
        else
        {
            this.loading = true;
            this.loadingView.showLoading();
            // The number label is hidden here, but its text is still updated below, e.g. 42 gives
            // "42%".
            this.loadingView.loadingNumText.setVisibility(View.INVISIBLE);
        }

        this.loadingView.getLoadingNumText().setText(String.format("%d%%", buffer));
    }


    // 播放控制

    /**
     * 暂停或者播放
     */
    public void onClickPlayButton()
    {
        // While loading, a click only flips the icon, and no player call is made.
        if (!loading){
            this.log.info("onClickPlayButton");
            // State 0 means the pause icon shows, i.e. playing, so the click pauses; any other
            // state resumes.
            if (bottomUtil.getPlayState() == 0) {
                this.onPause();
            } else {
                this.onResumePlayback();
            }
        } else {
            bottomUtil.toggleIcon();
        }

    }

    /**
     * 上一首
     */
    public void onClickPrevious()
    {
        this.log.info("onClickPreButton");
        // Every song switch pauses first and marks loading, so clicks on play only flip the icon
        // until buffering completes.
        this.playback.pause();
        this.loading = true;
        MusicPlayer controller = this.playback.getController();
        // The mode is the cycle buffer's index: 0 sequential, 1 single loop, 2 random.
        switch (this.bottomUtil.getCycleState()) {
            case 0:// 顺序播放
                if (controller.hasPrevious()) {
                    controller.playPrevious();
                    break;
                }
                // At the start of the list in sequential mode this returns with playback paused
                // and loading set, and the time bar is left as it was.
                return;
            case 1:// 单曲循环
                controller.playPrevious();
                break;
            case 2:// 随机播放
                this.songList.playRandomSong();
                break;
        }
        // Resets the time bar and paused icon for the new song.
        this.bottomUtil.onLikeClick();
    }

    public void onClickNext(){
     this.log.info("onClickNextButton");
     this.playback.pause();
     this.loading = true;
     MusicPlayer controller = this.playback.getController();
     switch (this.bottomUtil.getCycleState())
     {
         case 0: // 顺序播放
             if (controller.hasNext())
             {
                 controller.playNext();
                 break;
             }
             // Same early return as onClickPrevious when there is no next song.
             return;

         case 1: // 单曲循环
             controller.playNext();
             break;
         case 2: // 随机播放
             this.songList.playRandomSong();
             break;
     }
     this.bottomUtil.onNextClick();
 }


    /**
     * 自动下一首
     */
    public void onClickAutoNext()
    {
        this.log.info("onClickNextButton");
        this.playback.pause();
        this.loading = true;
        MusicPlayer controller = this.playback.getController();
        switch (this.bottomUtil.getCycleState())
        {
            case 0: // 顺序播放
                if (controller.hasNext())
                {
                    controller.playNext();
                    break;
                }
                return;

            case 1: // 单曲循环
                // Unlike onClickNext, single-loop mode replays the current song rather than moving
                // on.
                controller.requestPlay(controller.getCurrentSong());
                break;
            case 2: // 随机播放
                this.songList.playRandomSong();
                break;
        }
        this.bottomUtil.onNextClick();
    }

    /**
     * 切换播放顺序
     */
    public void onClickOrder() {

        this.log.info("onClickOrderButton");
        // Only the icon changes; the new mode is read from it the next time a song is switched.
        this.bottomUtil.toggleCycleIcon();
    }

    /**
     * 设置声道
     * @param value 声道值，最小为1
     */
    public void setShengDao(int value)
    {
        // Values below 1 are raised to 1, e.g. 0 becomes track 1 with offset 0. Values above 2
        // only add a log line and pass through unchanged.
        if (value < 1) {
            value = 1;
        }
        if (value > 2) {
            this.log.info("close shengdao");
        }
        // Stores 0 or 1 for getShengDaoValue, while selectTrack gets the value counted from 1.
        this.bottomUtil.setShengDaoState(value - 1); // 0 - 1
        this.playback.selectTrack(value); // 1 - 2


    }

    /**
     * 切换声道
     */
    public void onClickShengDao()
    {
        this.log.info("onClickShengDaoButton");
        // Adds 1 to the 0-or-1 value from getShengDaoValue to get the track number, e.g. offset 1
        // with vocal index 0 selects track 2.
        this.playback.selectTrack(this.bottomUtil.getShengDaoValue() + 1); // 1 - 2
    }

    public int getAudioTrack()
    {
        return this.playback.getScreenHelper().getMaxBrightness();
    }

    public int getAudioMode()
    {
        return this.playback.getScreenHelper().getMinBrightness();
    }

    public int getAudioChannel()
    {
        return this.playback.getScreenHelper().getBrightness();
    }

    /**
     * 设置播放列表模式
     * @param mode 播放列表模式值
     */
    public void setPlaybackMode(int mode)
    {
        this.playback.getMediaHelper().setVolume(mode);
    }

    /**
     * 设置音量
     * @param volume
     */
    public void setVolume(int volume)
    {
        playback.getScreenHelper().setBrightness(volume);
    }

    /**
     * 获取音量
     */
    public float getVolume()
    {
        return playback.getScreenHelper().getBrightnessPercent();
    }

    /**
     * 获取播放速度
     */
    public float getSpeed()
    {
        return this.playback.getMediaHelper().getVolumePercent();
    }

    /**
     * 监听是否喜欢
     */
    public void updateLikeState(SongBase song)
    {
        this.log.info("setLikeButton --> song name : " + song.getFileName());
        LocalDataService localDBMgr = this.activity.getService(LocalDataService.class);
        // Reads the like flag from LocalDataService, while onClickLike writes through
        // SongDataService.
        if (localDBMgr.isMyLoved(song))
        {
            this.log.info("setLikeButton --> like");
            this.bottomUtil.showLikedIcon();
        }
        else
        {
            this.log.info("setLikeButton --> nolike");
            this.bottomUtil.showUnlikedIcon();
        }
    }

    public void onClickLike()
    {
        this.log.info("OnClickLikeButton");
        SongDataService songDbMgr = this.activity.getService(SongDataService.class);
        // The decision uses the icon state, not the database: the icon flips first, then the
        // current song is added or removed and a toast confirms.
        if (!this.bottomUtil.isLiked())
        {// 未喜欢
            this.bottomUtil.showLikedIcon();
            songDbMgr.addSong(this.playback.getController().getCurrentSong());
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.add_like_ok), Toast.LENGTH_LONG);
        }
        else
        {// 已喜欢
            this.bottomUtil.showUnlikedIcon();
            songDbMgr.removeSong(this.playback.getController().getCurrentSong());
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.delete_like_ok), Toast.LENGTH_LONG);
        }
        // stats : mv like
        this.statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.MV_PLAYER, 4L, null);
    }

    public void onBackPressed()
    {

        // Back first closes an open song list; only a later press finishes the activity.
        if (this.songList.isListVisible())
        {
            this.songList.setListVisibility(View.GONE);
        }
        else
        {
            this.activity.finish();
        }
    }

    public void finishActivity()
    {
        this.getActivity().finish();
    }

    public Handler getHandler()
    {
        return this.handler;
    }

    /**
     * 发送一个消息到消息队列
     * @param msg
     */
    public void sendMessage(Message msg)
    {
        this.handler.sendMessage(msg);
    }

    public void sendEmptyMessage(int what)
    {
        this.handler.sendEmptyMessage(what);
    }

    public void clearMessages()
    {
        // Removes pending messages with what codes 0 to 14 inclusive.
        for (int i = 0; i <= 14; i++)
        {
            this.handler.removeMessages(i);
        }
    }

    public BaseFragmentActivity getActivity()
    {
        return this.activity;
    }

    public int getProgress()
    {
        return this.bottomUtil.getTimeBar().getProgress();
    }

    /**
     * 开始拖动进度
     */
    public void onSeekStart()
    {
        // Does nothing when seeking is disabled or no player exists.
        if (this.seekable)
        {
            MediaPlayerControl player = this.playback.getPlayer();
            if (player != null)
            {
                player.suspendProgress();
            }
        }
    }

    public void onSeekStop()
    {
        if (this.seekable)
        {
            MediaPlayerControl player = this.playback.getPlayer();

            if (player != null)
            {
                // Seeks to the bar's position, then onLoadingProgress(0) shows the loading view
                // and sets loading until buffering reports 100.
                player.seekTo(this.bottomUtil.getTimeBar().getProgress());
                this.onLoadingProgress(0);
            }
        }
    }

    public void onSeeking(int duration)
    {
        // Progress updates are dropped while seeking is disabled.
        if (!this.seekable)
            return;
        log.debug("Seeking --> progress : " + duration);
        this.bottomUtil.setProgress(duration);
    }

    public String getTitle()
    {
        return this.bottomUtil.getCurrentTimeText().getText().toString();
    }

    // 总时长
    public int getDuration()
    {
        return this.bottomUtil.getTimeBar().getMax();
    }

    /**
     * 设置总时长
     * @param duration
     */
    public void setDuration(int duration)
    {
        // Max and end label are both in seconds, e.g. 3725 shows 01:02:05.
        this.bottomUtil.getTimeBar().setMax(duration);
        this.bottomUtil.getEndTimeText().setText(formatTime(duration));
    }

    /**
     * 获取当前播放的时间
     * @return
     */
    public int getCurrentPosition()
    {
        return playback.getMediaHelper().getMaxVolume();
    }

    public int getTotalTime()
    {
        return playback.getMediaHelper().getVolume();
    }

    public void onPlayStart()
    {
        MediaPlayerControl player = this.playback.getPlayer();

        if (player != null)
        {
            player.onResume();
        }
    }

    /**
     * 视频暂停
     */
    public void onPlayStop()
    {
        MediaPlayerControl player = this.playback.getPlayer();

        if (player != null)
        {
            player.onPause();
        }
        this.loadingView.showLoading();
    }

    /**
     * 格式化播放时间
     * @param second 秒
     * @return 格式化后的时间
     */
    public String formatTime(int second)
    {
        this.log.info("getStrTimeToSecond : " + second);
        // Example: 3725 gives hour 1, minute 2, second 5, formatted "01:02:05"; hours above 99
        // print with more digits.
        int hour = second / 3600;
        int minute = (second % 3600) / 60;
        int seconde = (second % 3600) % 60;
        String strTime = String.format("%02d:%02d:%02d", hour, minute, seconde);
        return strTime;
    }

    /**
     * 保存播放记录
     * @param song
     */
    public void recordPlayHistory(SongBase song)
    {
        this.log.info("setPlayHistory --> song name : " + song.getFileName());
        SongDataService songDbMgr = this.activity.getService(SongDataService.class);
        songDbMgr.updateSong(song);
    }


    public void onResumePlayback()
    {
        this.log.info("onPauseResum");
        MediaPlayerControl player = this.playback.getPlayer();

        // With no player, nothing happens and the icon stays as it was.
        if (player != null)
        {
            player.pause();
            player.pauseOrResume();
            this.bottomUtil.showPlayingIcon();
        }
    }

    public void onPause()
    {
        this.log.info("onPause");
        // playback.pause() pauses the player when one exists; then the paused icon shows.
        this.playback.pause();
        // The paused icon is set even when no player exists.
        this.bottomUtil.showPausedIcon();
    }

    public void onNetworkError(boolean showLoading)
    {

        if (showLoading)
        {
            // Hides the loading holder only when the caller asks for it.
            this.loadingView.holderLayout.setVisibility(View.INVISIBLE);
        }
        // The toast and pause happen only while seekable is still true; clearing it also stops
        // later seeks.
        if (this.seekable)
        {
            this.seekable = false;
            ToastUtils.showToast(this.getActivity(),
                    this.getActivity().getString(R.string.http_network_failure), 0);
            this.onPause();
        }

    }


}
