/*
 * Runs playback for the MV player. It builds the volume and brightness helpers and a MusicPlayer
 * controller from the activity's intent, creates a video player on demand when a path arrives, and
 * collects load and play timing for a statistics report. The controller callback, player callback
 * and source adapter read and write its fields directly. loadDuration and playStartTime hold
 * timestamps while playing and elapsed values once converted.
 */
package com.vv51.mvbox.player.mvPlayer;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.media.controller.PlaybackListener;
import com.vv51.mvbox.media.controller.MusicPlayer;
import com.vv51.mvbox.media.player.PlayerFactory;
import com.vv51.mvbox.media.player.PlayerHost;
import com.vv51.mvbox.media.player.PlayerListener;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.view.BrightnessController;
import com.vv51.mvbox.util.view.VolumeController;

import java.util.Date;

/**
 * 播放控制
 */
public class MvPlayerMediaControlAction extends MvPlayerBaseAction {

    /**
     * Holds a start timestamp in ms from onPlayPath until onPrepared turns it into the elapsed
     * load time.
     */
    long loadDuration; // 加载缓冲时间
    long playStartTime; // 播放开始时间
    long startPosition;
    String fileSuffix; // 文件后缀
    /**
     * Set true only after prepare for a non-local song whose getIsNative is 0. It gates
     * reportPlayDuration.
     */
    boolean statReportable;
    SongBase currentSong;
    private StatsReporter statistics;

    /**
     * Returned as-is by isProgressReady in the player callback.
     */
    boolean autoPlay = true;

    boolean cacheFinished = true;

    /**
     * Last position sent to the screen. The value -1 forces the next progress update through.
     */
    int playingIndex = -1;

    public MvPlayerMediaControlAction(MvPlayerControl mvPlayerControl) {
        // Callbacks are created before initPlayer because the MusicPlayer built there takes
        // controllerCallback.
        controllerCallback = new MvPlayerControllerCallback(this);
        loadDuration = 0L;
        playStartTime = 0L;
        startPosition = 0L;
        statReportable = false;
        currentSong = null;
        statistics = null;
        playerListener = new MvPlayerSourceAdapter(this);
        playerCallback = new MvPlayerPlayerCallback(this);

        super.init("MvPlayerMediaContorAction", mvPlayerControl);
        log.info("MvPlayerMediaContorAction()");

        initPlayer();
    }

    private void initPlayer() {
        try {
            mediaHelper = new VolumeController(activity, 3);
            screenHelper = new BrightnessController(activity);
            controller = new MusicPlayer(activity, controllerCallback);
            controller.startFromIntent(activity.getIntent());
            controller.setPlayIndex(0);

            statistics = activity.getService(StatsReporter.class);
            screenHelper.stopAutoBrightness();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportPlayDuration() {
        SongBase song;
        String kscSongId;
        if (currentSong != null) {
            // Converts the start timestamp into elapsed whole seconds. For example, a start at
            // 1,000,000 ms reported at 1,095,500 ms gives 95.
            playStartTime = (new Date().getTime() - playStartTime) / 1000;

            // Only non-local songs whose getIsNative is not 1, and that reached onPrepared, are
            // reported.
            if (!currentSong.isLocal() && 1 != currentSong.getOnlineSong().getIsNative() && statReportable) {
                song = currentSong;
                kscSongId = song.getOnlineSong().getKscSongId();
                if (StringUtils2.isEmpty(kscSongId)) {
                    kscSongId = "-1";
                }
                StringBuilder obj = new StringBuilder();
                // The record is tab-separated: song id (or "-1" when empty), file suffix, load ms,
                // seconds played, and the startPosition value.
                obj.append(kscSongId).append("\t").append(fileSuffix).append("\t").append(loadDuration).append("\t")
                        .append(playStartTime).append("\t").append(startPosition);
                statistics.logTimedExtra(PlayTag.getValue(), 10, 1L, obj.toString());
            }
        }
    }

    public void selectPlay(String path) {
        this.log.info((new StringBuilder()).append("onSelectPlay :").append(path).toString());

        control.hideLoading();

        // If a player already exists, the path is ignored. A new player starts the path at
        // position 0.
        if (player == null) {
            player = PlayerFactory.createSurfaceVideoPlayer(this.playerListener, this.playerCallback);
            player.create();
            player.start(path, 0);
        }
    }

    PlaybackListener controllerCallback;

    private PlayerHost playerListener;

    PlayerListener playerCallback;

    public void setCacheFinished(boolean cacheFinished) {
        this.cacheFinished = cacheFinished;
    }

    public void setAutoPlay(boolean flag) {
        autoPlay = flag;
    }

    @Override
    public void release() {
        // The report runs after the player is destroyed and uses the timing fields as they stand.
        super.release();
        reportPlayDuration();
    }

}
