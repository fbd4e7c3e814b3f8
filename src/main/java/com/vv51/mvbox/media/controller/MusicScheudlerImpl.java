/*
 * Runs playback as a service component. It keeps one playlist kernel (a MusicPlayer) and up to two
 * players, a texture player for songs and a surface player for mv items, and rebuilds them
 * whenever init or onActivityResume switches the mode (1 music, 2 record, 3 find). The song
 * arrives through the ePlayerSong event into currentSong, and initKernel hands it to the new
 * kernel. Kernel, player, shake and event reports come back through helper objects built with this
 * instance. The notification receiver reaches the scheduler through the static sServiceFactory.
 * setContext and setServiceFactory must run before init, because getActivity, event registration
 * and the notification view depend on them.
 */
package com.vv51.mvbox.media.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.effect.EffectState;
import com.vv51.mvbox.media.player.MediaPlayerControl;
import com.vv51.mvbox.media.player.PlayerHost;
import com.vv51.mvbox.media.player.PlayerFactory;
import com.vv51.mvbox.media.player.PlayerListener;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.download.BitmapFetcher;
import com.vv51.mvbox.notification.NotificationView;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.playsetting.SettingsStore;
import com.vv51.mvbox.util.ShakeDetector;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.TaskCallback;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.VocalTrackSwitcher;

import net.m618070.k70e43.R;

/**
 * Most state is package-visible so the helper callback classes in this package, built with this
 * instance, can read and change it directly; ScheduleEventListener, for one, writes currentSong
 * and reads initMode.
 */
public class MusicScheudlerImpl implements
ServiceFactoryAware, MusicScheduler
{
  /** factory */
  static ServiceFactory sServiceFactory = null;

  /** network state */
  static boolean networkOk = true;

  Logger logger = new Logger(getClass().getName());

  /** application context */
  Context context = null;

  /**
   * Set by setServiceFactory; pauseResume skips its event while this is null, while changeTrack,
   * handleShake and onDestory need it to be set.
   */
  ServiceFactory serviceFactory = null;

  private EventCenter eventBus = null;

  /** current playing song */
  SongBase currentSong = null;

  /** list scheduler */
  MusicPlayer playlistScheduler = null;

  /** media player */
  MediaPlayerControl musicPlayer = null;
  /**
   * Surface player used only in find or record mode for online songs whose net song type is 4,
   * which playUrl logs as mv; musicPlayer covers every other case.
   */
  private MediaPlayerControl mvPlayer = null;

  /** music schedule callback */
  ScheduleCallback callback = null;

  /** the screen that last called init; its players' requests use it while no screen is in front */
  private BaseFragmentActivity initActivity = null;

  /** status about scheduler */
  boolean stopped = false;
  /**
   * True from the end of init, or of a rebuilding onActivityResume, until release; music-mode
   * release only tears down the kernel and player while it is set.
   */
  private boolean initialized = false;
  /**
   * Kept even while no kernel exists, so initKernel applies it to each new kernel, and next, last,
   * canNext and canLast reapply it before acting.
   */
  int playMode = 0;

  /** notification manager */
  NotificationView notificationManager = null;

  /** 1: music mode, 2: record mode, 3: find mode */
  int initMode = 0;

  /**
   * Set when onActivityResume rebuilds the kernel; nothing here clears it.
   */
  boolean resuming = false;
  /**
   * Cleared whenever a player is created or destroyed; changeTrack and shake track switching only
   * act while it is true.
   */
  boolean prepared = false;
  /**
   * Which vocal track is selected; each switch passes its negation to switchTrack and then flips
   * it.
   */
  boolean trackStatus = true;
  /**
   * -1 until changeTrack asks VocalTrackSwitcher for the song's track type, and 2 when the song
   * fails the filter; handleShake switches tracks only while it holds 1.
   */
  int trackSwitchResult = -1;
  /**
   * changeTrack sets this true before sending message 4; a shake switch sets it false before
   * sending the same message.
   */
  boolean trackChangePending = false;

  /**
   * Created once by initShakeHandler and reset in onDestory; later init calls reuse it.
   */
  private TaskCallback shakeHandler = null;

  /** 1: song, 2: mv */
  int mediaType = 1;

  /**
   * Last effect index chosen through selectEffect; music-mode release resets it to 0.
   */
  int effectValue = 0;

  /**
   * Zeroed by init and release.
   */
  long lastSwitchTime = 0;
  /**
   * Play statistics; release sends them as one tab-separated line, and only in find mode with
   * statEnabled set.
   */
  long playedTime = 0;
  String sessionId = "";
  long sessionStart = 0;
  long playDuration = 0;
  boolean statEnabled = false;
  StatsReporter statReporter = null;

  /**
   * Per-mode song store, created in onCreate and cleared in onDestory; initKernel reads it on
   * every resume.
   */
  ScheduleSongMap songManager = null;

  /**
   * The listener, handler and callbacks are built with this instance when the object is
   * constructed; the event listener is registered in setServiceFactory and removed in onDestory.
   */
  private EventListener eventListener = new ScheduleEventListener(this);

  /**
   * Receives the empty messages 4, 5 and 7 sent by changeTrack, handleShake, playUrl and
   * onActivityResume.
   */
  Handler handler = new SchedulerHandler(this);

  /** playlist scheduler callback */
  PlaybackListener kernelListener = new SchedulerCallback(this);

  /** player callback */
  private PlayerListener playerListener = new UBPlayerCallback(this);

  /**
   * Host object handed, together with playerListener, to every player created through
   * PlayerFactory.
   */
  private PlayerHost playerCallback = new PlayerEnvironment(this);

  /**
   * handle player state and notify the callback
   */
  final void notifyCallback(int state)
  {
    // Only states 2, 6, 7, 8 and 9 reach the callback; any other state is ignored. State 6 also
    // clears networkOk, so the notification receiver shows a network-failure toast instead of
    // acting until a usable slot 1 network event sets it back.
    switch (state)
    {
    case 6:
      networkOk = false;
      // Toggles once; when that reports true it toggles again, so the player stays toggled only
      // when the first call returned false.
      if (togglePause())
      {
        togglePause();
      }

      if (callback != null)
      {
        callback.onPlayerCommand(state);
      }
      break;
    case 2:
      if (callback != null)
      {
        callback.onPlayerCommand(state);
      }
      break;

    case 7:
      // States 7, 8 and 9 release the kernel and players first, so the callback already sees the
      // scheduler uninitialized.
      release();

      if (callback != null)
      {
        callback.onPlayerCommand(state);
      }
      break;

    case 8:
      release();

      if (callback != null)
      {
        callback.onPlayerCommand(state);
      }
      break;

    case 9:
      release();

      if (callback != null)
      {
        callback.onPlayerCommand(state);
      }
      break;

    default:
      break;
    }
  }

  /**
   * do pause or resume
   * 
   * @param showNotification
   *            whether show notification
   * @return result of the player's pause or resume
   */
  public boolean pauseResume(boolean showNotification)
  {
    logger.info("pauseResume");
    boolean backStatus = false;

    // With no player at all this returns false and dispatches no event.
    if (musicPlayer == null && mvPlayer == null)
    {
      logger.info("all player core is null, return");
    }

    else
    {
      // Find and record modes pick the player by mediaType (2 uses mvPlayer); music mode always
      // uses musicPlayer. If the chosen player is null the result stays false.
      if (3 == initMode || 2 == initMode)
      {
        if (2 == mediaType)
        {
          if (mvPlayer != null)
          {
            backStatus = mvPlayer.pauseOrResume();
          }
        }
        else
        {
          if (musicPlayer != null)
          {
            backStatus = musicPlayer.pauseOrResume();
          }
        }
      }
      else
      {
        if (musicPlayer != null)
        {
          backStatus = musicPlayer.pauseOrResume();
        }
      }

      if (serviceFactory != null)
      {
        SongParam param = new SongParam();
        // The event flag is the inverse of the player's result: true from pauseOrResume sends flag
        // false.
        if (backStatus)
        {
          param.setFlag(false);
        }
        else
        {
          param.setFlag(true);
        }
        serviceFactory.getService(EventCenter.class).dispatchEvent(
            EventType.ePlayerCtrl, param);
      }

      // Only music mode with showNotification refreshes the notification; togglePause passes
      // false, so it never does.
      if (1 == initMode && showNotification)
      {
        logger.info("pauseResume update notify");
        // set notification manager
        notifyPlayerNotification();
      }
    }

    return backStatus;
  }

  /** start next */
  public void next()
  {
    logger.debug("MusicSchudler:next");
    if (playlistScheduler != null)
    {
      // The stored play mode is reapplied before each move.
      playlistScheduler.setPlayIndex(playMode);
      playlistScheduler.playNext();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setPlayMode(int playMode)
  {
    // Stored even with no kernel, so initKernel applies it later.
    this.playMode = playMode;
    if (playlistScheduler != null)
    {
      // Record mode always gives the kernel index 0, whatever mode was asked for.
      if (initMode != 2)
      {
        playlistScheduler.setPlayIndex(playMode);
      }
      else
      {

        playlistScheduler.setPlayIndex(0);
      }
    }
  }

  /**
   * {@inheritDoc}
   */

  public void init(int mode, BaseFragmentActivity activity)
  {
    logger.info("MusicSchudler:init");
    initActivity = activity;

    // Compares the old mode before it is overwritten: leaving music mode for find or record hides
    // the music notification.
    if (1 == initMode
        && (3 == mode || 2 == mode))
    {
      hideNotification();
    }

    lastSwitchTime = 0;
    // set initMode
    this.initMode = mode;

    // A repeat init frees the old kernel and players first; the kernel reference itself is then
    // replaced by initKernel.
    if (initialized)
    {
      if (playlistScheduler != null)
      {
        playlistScheduler.release();
      }
      if (musicPlayer != null)
      {
        musicPlayer.destroy();
        musicPlayer = null;
      }
      if (mvPlayer != null)
      {
        mvPlayer.destroy();
        mvPlayer = null;
      }
    }

    // init kernel
    initKernel(InitMode.eNormal);

    // Shake detection is set up only once per scheduler life.
    initShakeHandler();

    initialized = true;
  }

  /**
   * {@inheritDoc}
   */
  public void onActivityResume(int mode, ScheduleCallback callback)
  {
    logger.info("onActivityResume, initMode : " + mode);
    // Rebuilds only when nothing is initialized or the screen asks for another mode; a same-mode
    // resume keeps the running kernel, players and callback.
    if (!initialized || initMode != mode)
    {
      resuming = true;
      if (playlistScheduler != null)
      {
        playlistScheduler.release();
      }
      if (musicPlayer != null)
      {
        musicPlayer.destroy();
        musicPlayer = null;
      }
      if (mvPlayer != null)
      {
        mvPlayer.destroy();
        mvPlayer = null;
      }
      // The new callback is installed only on a rebuild.
      this.callback = callback;

      // Uses the old mode before the assignment below, as init does.
      if ((mode == 3 || mode == 2)
          && initMode == 1)
        hideNotification();

      this.initMode = mode;
      // init kernel
      initKernel(InitMode.eResume);

      initialized = true;
    }
    // Runs on every resume, so message 7 is sent whether or not a rebuild happened.
    this.initMode = mode;
    // after return, need update ui
    handler.sendEmptyMessage(7);
  }

  /**
   * {@inheritDoc}
   */
  public void selectEffect(EffectState state)
  {
    logger.info("selectEffect");
    // Effects apply only in music mode. An evaluate() result of 0 is logged as an error, 5 selects
    // the play effect at getIndex() and records it in effectValue, and 4 sets the pitch to
    // getLevel(); other results, or a null musicPlayer, do nothing.
    if (1 == initMode)
    {
      if (state.evaluate() == 0)
      {
        logger.error("args error, return");
      }
      else if (5 == state.evaluate())
      {
        if (musicPlayer != null)
        {
          effectValue = state.getIndex();
          musicPlayer.selectPlayEffect(state.getIndex(), 0);
        }
      }
      else if (4 == state.evaluate())
      {
        if (musicPlayer != null)
        {
          musicPlayer.setPitch(state.getLevel());
        }
      }
    }
    else
    {
      logger.info("not music mode, return");
    }
  }

  /**
   * {@inheritDoc}
   */
  public void setCallback(ScheduleCallback cb)
  {
    logger.debug("settingCallback");
    callback = cb;
    logger.debug("settedCallback");
  }

  /**
   * {@inheritDoc}
   */
  public void setCurrentSong(SongBase song)
  {
    // Forwards the song to the kernel's requestPlay; with no kernel the song is dropped, and
    // currentSong is not changed here.
    if (playlistScheduler != null)
    {
      playlistScheduler.requestPlay(song);
    }
  }

  public void last()
  {
    logger.debug("MusicSchudler:last");
    if (playlistScheduler != null)
    {
      playlistScheduler.setPlayIndex(playMode);
      playlistScheduler.playPrevious();
    }
  }

  public boolean canNext()
  {
    logger.debug("MusicSchudler:canNext");
    // With no kernel, canNext and canLast both report true.
    boolean backStatus = true;
    if (playlistScheduler != null)
    {
      playlistScheduler.setPlayIndex(playMode);
      backStatus = playlistScheduler.hasNext();
    }
    return backStatus;
  }

  public boolean canLast()
  {
    logger.debug("MusicSchudler:canLast");
    boolean backStatus = true;
    if (playlistScheduler != null)
    {
      playlistScheduler.setPlayIndex(playMode);
      backStatus = playlistScheduler.hasPrevious();
    }
    return backStatus;
  }

  public ListData getListSongs()
  {
    logger.debug("getListSongs");
    logger.error("Scheduler == null: " + (playlistScheduler == null));
    // Null whenever there is no kernel, such as after release.
    return playlistScheduler != null ? playlistScheduler.getScheduler() : null;
  }

  public SongBase getSong()
  {
    logger.debug("getSong");
    return playlistScheduler != null ? playlistScheduler.getCurrentSong()
        : null;
  }

  public MediaPlayerControl getPlayer()
  {
    logger.debug("MusicSchudler:getPlayer");
    // Defaults to musicPlayer; only find or record mode with mediaType 2 returns mvPlayer. Either
    // may be null.
    MediaPlayerControl backValue = musicPlayer;
    if (3 == initMode || 2 == initMode)
    {
      if (2 == mediaType)
      {
        backValue = mvPlayer;
      }
    }

    return backValue;
  }

  /**
   * pause or resume without updating the notification
   */
  public boolean togglePause()
  {
    return pauseResume(false);
  }

  /**
   * judge whether scheduler is initialized
   */
  public boolean isInitialized()
  {
    return initialized;
  }

  /**
   * release service resource
   */
  public void release()
  {
    logger.info("release");
    // Record and find modes always tear down both players and the kernel; music mode does so only
    // while initialized, also hiding the notification and resetting effectValue.
    if (1 != initMode)
    {
      if (mvPlayer != null)
      {
        prepared = false;
        mvPlayer.destroy();
        mvPlayer = null;
      }

      if (musicPlayer != null)
      {
        prepared = false;
        musicPlayer.destroy();
        musicPlayer = null;
      }

      if (playlistScheduler != null)
      {
        playlistScheduler.release();
        playlistScheduler = null;
      }
      // Reports a find-mode session when statistics are on, the scheduler is not already stopped
      // and the song is online with a source other than 1; this expects currentSong to be set. The
      // line joins songId, sessionId, playDuration, playedTime and sessionStart with tabs, and an
      // empty song id is sent as -1.
      if (3 == initMode && statEnabled && !stopped
          && !currentSong.isLocal())
      {
        if (currentSong.getOnlineSong().getSource() != 1)
        {
          String songId = currentSong.getOnlineSong().getKscSongId();
          if(StringUtils2.isEmpty(songId)){
            songId = "-1";
          }
          String stats = songId + "\t" + sessionId + "\t" + playDuration
              + "\t" + playedTime + "\t" + sessionStart;
          statReporter.logTimedExtra(PlayTag.getValue(), 10, 1L, stats);
        }
      }

      // Find mode also dispatches ePlayerStatus with no data.
      if (initMode == 3)
      {
        if (eventBus != null)
        {
          eventBus.dispatchEvent(EventType.ePlayerStatus, null);
        }
      }

    }
    else
    {
      if (isInitialized())
      {
        hideNotification();
        if (playlistScheduler != null)
        {
          playlistScheduler.release();
          playlistScheduler = null;
        }
        if (musicPlayer != null)
        {
          musicPlayer.destroy();
          musicPlayer = null;
        }

      }

      effectValue = 0;
    }
    // Both branches end stopped and uninitialized, so the next onActivityResume rebuilds.
    prepared = false;
    stopped = true;
    initialized = false;
    lastSwitchTime = 0;
  }

  /** change track */
  public int changeTrack()
  {
    logger.info("changeTrack, track status : " + trackStatus);
    int backStatus = 0;
    
    // Returns 5 outside music mode and 4 before the player is prepared; otherwise it returns 0,
    // whether or not a track was switched.
    if (1 != initMode)
    {
      backStatus = 5;
    }

    else if (!prepared)
    {
      logger.info("not prepared, do not change track");
      backStatus = 4;
    }

    else
    {
      // filter song
      SongFilter songFilter = (SongFilter) serviceFactory
          .getService(SongFilter.class);
      // Only net songs that pass the SongFilter check are asked for a track type; a switch happens
      // only when that type is 1, and the type stays in trackSwitchResult for later shakes.
      if (currentSong.isNet()
          && songFilter.isInListG(currentSong.getOnlineSong()
              .getNetSongType()))
      {
        trackSwitchResult = VocalTrackSwitcher.getInstance().getTrackType(
            currentSong.getVocalId());
        if (1 == trackSwitchResult)
        {

          int trackId = VocalTrackSwitcher.getInstance().switchTrack(
              currentSong.getVocalId(), !trackStatus);
          trackStatus = !trackStatus;
          musicPlayer.selectTrack(trackId);
        }
      }
      else
      {
        trackSwitchResult = 2;
      }

      // Message 4 goes out on every prepared music-mode call, switch or not.
      trackChangePending = true;
      handler.sendEmptyMessage(4);
    }

    return backStatus;
  }

  /**
   * stop and destroy the players
   */
  final void stopPlayers()
  {
    // Unlike release, this keeps the kernel and the initialized flag; find and record modes
    // destroy both players, music mode only musicPlayer.
    stopped = true;
    if (3 == initMode || 2 == initMode)
    {
      if (musicPlayer != null)
      {
        prepared = false;
        musicPlayer.destroy();
        musicPlayer = null;
      }

      if (mvPlayer != null)
      {
        prepared = false;
        mvPlayer.destroy();
        mvPlayer = null;
      }
    }
    else
    {
      if (musicPlayer != null)
      {
        prepared = false;
        musicPlayer.destroy();
        musicPlayer = null;
      }

    }

  }

  /**
   * hide notification
   */
  public void hideNotification()
  {
    if (notificationManager != null)
    {
      notificationManager.hide();
    }
  }

  /**
   * notify player notification
   */
  final void notifyPlayerNotification()
  {
    logger.info("notifyPlayerNotification");
    // Expects currentSong and notificationManager to be set. A local song, or an online one
    // without photo1, shows its name and singer at once with an empty first argument.
    if (currentSong.isLocal())
    {
        notificationManager.showSong("",
            currentSong.getLocalSong().getSongName(), currentSong
            .getLocalSong().getSinger());
    }
    else
    {
      String url = currentSong.getOnlineSong().getPhoto1();
      if (url == null)
      {
        notificationManager.showSong("", currentSong.getOnlineSong()
            .getSongName(), currentSong.getOnlineSong().getSinger());
      }
      else
      {
        String coverUrl = null;
        // photo1 may hold several addresses separated by ';' and only the first is used, so
        // "a.jpg;b.jpg" gives "a.jpg"; the image arrives later through CoverBitmapCallback.
        int index = url.indexOf(';');
        coverUrl = index != -1 ? url.substring(0, index) : url;

        BitmapFetcher bitmapFetcher = new BitmapFetcher(true,getActivity(), 0.3F);
        bitmapFetcher.httpGet(coverUrl, new CoverBitmapCallback(this));
      }
    }
  }
  
  /**
   * init kernel
   * 
   * @param mode
   *          init mode
   */
  private void initKernel(InitMode mode)
  {
    logger.info("initSchedulerKernel, mode : " + mode);

    // Each call builds a new kernel, bound to the front screen or, failing that, the screen from
    // the last init.
    playlistScheduler = new MusicPlayer(getActivity(), kernelListener);
    playlistScheduler.setPlayIndex(playMode);

    // Normal init starts whatever currentSong holds, as last set by the ePlayerSong event.
    if (mode == InitMode.eNormal)
    {
      playlistScheduler.startSong(currentSong);
    }
    else if (mode == InitMode.eResume)
    {
      // A resume reloads the song that ScheduleSongMap stored for the mode now in use.
      if (1 == initMode)
      {
        logger.info("initSchedulerKernel, music mode get song in music mode");
        currentSong = songManager.getSong(ScheduleMode.eMusic);
        playlistScheduler.startSong(currentSong);
      }

      else if (3 == initMode)
      {
        logger.info("initSchedulerKernel, find mode get song in find mode");
        currentSong = songManager.getSong(ScheduleMode.eFind);
        playlistScheduler.startSong(currentSong);
      }

      else if (2 == initMode)
      {
        logger.info("initSchedulerKernel, find mode get song in record mode");
        currentSong = songManager.getSong(ScheduleMode.eRecord);
        playlistScheduler.startSong(currentSong);
      }
    }

    // Find and record modes build the surface player for a song with net song type 4 and the
    // texture player otherwise, including when currentSong is null; music mode always builds the
    // texture player.
    if (3 == initMode || 2 == initMode)
    {

      if (currentSong != null && 4 == currentSong.getOnlineSong().getNetSongType())
      {
        mvPlayer = PlayerFactory.createSurfaceVideoPlayer(playerCallback, playerListener);
        mvPlayer.create();
      }
      else
      {
        musicPlayer = PlayerFactory.createTextureVideoPlayer(playerCallback,
            playerListener);
        musicPlayer.create();
      }
    }
    else
    {
      musicPlayer = PlayerFactory.createTextureVideoPlayer(playerCallback,
          playerListener);
      musicPlayer.create();

    }

    stopped = false;
  }
  
  /**
   * 使用url来播放歌曲
   * 
   * @param url
   *          local or online url of song
   */
  void playUrl(String url)
  {
    // Picks the player as initKernel does, creates it lazily and clears prepared for a fresh one,
    // then starts the URL from position 0; in find or record mode currentSong must hold an online
    // song.
    if (3 == initMode || 2 == initMode)
    {
      logger.info("init mode : find or record");
      if (4 == currentSong.getOnlineSong().getNetSongType())
      {
        logger.info("media type : mv");
        mediaType = 2;
        if (mvPlayer == null)
        {
          mvPlayer = PlayerFactory.createSurfaceVideoPlayer(playerCallback,
              playerListener);
          mvPlayer.create();

          prepared = false;
        }
        mvPlayer.start(url, 0);
      }
      else
      {
        mediaType = 1;
        logger.info("media type : song");
        if (musicPlayer == null)
        {
          musicPlayer = PlayerFactory.createTextureVideoPlayer(playerCallback,
              playerListener);
          musicPlayer.create();

          prepared = false;
        }

        musicPlayer.start(url, 0);
      }
    }
    else
    {
      logger.info("init mode : music");
      logger.info("media type : song");
      mediaType = 1;
      if (musicPlayer == null)
      {
        musicPlayer = PlayerFactory.createTextureVideoPlayer(playerCallback,
            playerListener);
        musicPlayer.create();
        prepared = false;
      }
      musicPlayer.start(url, 0);
    }

    // In find or record mode, net song types 4 and 5 always pass this test, because the branch
    // above just set mediaType to 2 or 1 for them. Type 4 keeps mediaType 2, type 5 keeps 1, and
    // either sends message 5; other types send nothing.
    if ((3 == initMode || 2 == initMode)
        && ((4 == currentSong.getOnlineSong().getNetSongType() && 2 == mediaType) || 
         (5 == currentSong.getOnlineSong().getNetSongType() && 1 == mediaType)))
    {
      mediaType = 4 != currentSong.getOnlineSong().getNetSongType() ? 1
          : 2;
      handler.sendEmptyMessage(5);
    }

    stopped = false;
  }

  /** init shake event */
  private void initShakeHandler()
  {
    if (shakeHandler == null)
    {
      // init shake state
      shakeHandler = new ShakeDetector(context);

      // Shake results go to a ScheduleTrigger built with this instance.
      shakeHandler.onResult(new ScheduleTrigger(this));
    }
  }

  @Override
  public void onCreate()
  {
    logger.debug("onCreate begin");

    stopped = false;

    // create song cache object
    songManager = new ScheduleSongMap();
    // The store must exist before any resume, because initKernel reads from it.
    songManager.reset();

    logger.debug("onCreate end");
  }

  @Override
  public void onDestory()
  {
    logger.debug("onDestory begin");

    stopped = true;

    if (shakeHandler != null)
    {
      // Stops shake detection; clearing the field lets a later init build a new detector.
      shakeHandler.onReset();
      shakeHandler = null;
    }

    // remove listener
    EventCenter eventCenter = (EventCenter) serviceFactory
        .getService(EventCenter.class);
    // Unregisters the listener added in setServiceFactory; songManager is then cleared and
    // dropped, so a later resume needs onCreate to run again.
    if (eventCenter != null)
    {
      eventCenter.removeListener(eventListener);
    }

    // destroy song cache
    songManager.clear();
    songManager = null;

    logger.debug("onDestroy end");
  }

  @Override
  public void onSave()
  {
  }

  @Override
  public void setContext(Context context)
  {
    logger.debug("MusicSchudler:setContext");
    // getActivity casts this to VVApplication, so it must be the application context.
    this.context = context;
  }

  @Override
  public void setServiceFactory(ServiceFactory serviceFactory)
  {
    this.serviceFactory = serviceFactory;
    // Also kept statically for PlayerNotificationReceiver, which has no instance of its own.
    sServiceFactory = serviceFactory;

    statReporter = (StatsReporter) this.serviceFactory
        .getService(StatsReporter.class);

    eventBus = (EventCenter) this.serviceFactory
        .getService(EventCenter.class);

    // One listener handles all five event types; see ScheduleEventListener.
    eventBus.addListener(EventType.ePlayerSong, eventListener);
    eventBus.addListener(EventType.eSwitchPlayer, eventListener);
    eventBus.addListener(EventType.eNetStateChanged, eventListener);
    eventBus.addListener(EventType.eHeadsetCHanged, eventListener);
    eventBus.addListener(EventType.ePhoneState, eventListener);

    notificationManager = (NotificationView) this.serviceFactory
        .getService(NotificationView.class);

  }

  final BaseFragmentActivity getActivity()
  {
    // Prefers the screen in front and falls back to the one passed to the last init.
    BaseFragmentActivity current = ((VVApplication)context).getCurrentActivity();
    return current != null ? current : initActivity;
  }

  /**
   * 
   * 
   * @className: PlayerNotificationReceiver
   * @description:receiver of player
   */
  public static class PlayerNotificationReceiver extends BroadcastReceiver
  {
    /** log */
    private Logger logger = new Logger(getClass().getName());

    @Override
    public void onReceive(Context context, Intent intent)
    {
      // Uses the static factory, so setServiceFactory must have run first.
      MusicScheduler scheduler = sServiceFactory.getService(
          MusicScheduler.class);
      // The timer action toggles playback if the scheduler is initialized, resets the time mode to
      // 0 and dispatches eShutDown; any other action reads the player_notification extra.
      if (intent.getAction().equals(
          "com.vv51.mvbox.intent.action.TIMER_CLOSE_MUSIC_PLAYER"))
      {
        if (scheduler.isInitialized())
        {
          scheduler.togglePause();
        }

        ToastUtils.showToast(context,
            context.getString(R.string.shut_music_in_time), 0);
        // clear time mode
        SettingsStore.getInstance().setTimeMode(0);

        // let activity finish
        EventCenter eventCenter = (EventCenter) sServiceFactory
            .getService(EventCenter.class);

        eventCenter.dispatchEvent(EventType.eShutDown, null);
      }

      else
      {
        // Extra values 1 to 3 toggle, go next or go last, each refused with a toast while
        // networkOk is false, and return at once; 4 and any other value reach the closing debug
        // log.
        int action = intent.getIntExtra("player_notification", -1);
        switch (action)
        {
        case 1:
          logger.debug("onReceive : start or pause");
          if (networkOk)
          {
            scheduler.togglePause();
          }
          else
          {
            ToastUtils.showToast(context,
                context.getString(R.string.http_network_failure), 1);
          }
          return;

        case 2:
          logger.debug("onReceive next");
          if (networkOk)
          {
            scheduler.next();
          }
          else
          {
            ToastUtils.showToast(context,
                context.getString(R.string.http_network_failure), 1);
          }
          return;

        case 3:
          logger.debug("onReceive : last");
          if (networkOk)
          {
            scheduler.last();
          }
          else
          {
            ToastUtils.showToast(context,
                context.getString(R.string.http_network_failure), 1);
          }
          return;

        case 4:
          logger.debug("onReceive : cancel notify");
          // Toggles only while networkOk, toggling back when the first call reports true, and
          // hides the notification either way.
          if (networkOk && scheduler.togglePause())
          {
            scheduler.togglePause();
          }
          scheduler.hideNotification();
          break;

        default:
          break;
        }

        logger.debug("onReceive : unknow ctrl");
      }
    }

  }

  /** handle shake */
  final void handleShake()
  {
    logger.info("handleShake");
    // The shake setting picks the action: 0 none, 1 track change, 2 next song; other values do
    // nothing.
    int shakeFunc = serviceFactory.getService(PlaySettings.class).getShakeFunc();

    switch (shakeFunc)
    {
    case 0:
      logger.info("handleShake forbid");
      break;

    case 1:
      // In find or record mode, setting 1 goes to the next song instead.
      if (3 == initMode || 2 == initMode)
      {
        logger.info("handleShake CHANGE_TRACK but is FIND mode, need next");
        next();
      }
      else if (1 == initMode)
      {
        logger.info("handleShake change_track");
        // In music mode an unprepared player ignores the shake without a message.
        if (prepared)
        {
          // filter song
          SongFilter songFilter = (SongFilter) serviceFactory
              .getService(SongFilter.class);
          if (currentSong.isNet()
              && songFilter.isInListG(currentSong.getOnlineSong()
                  .getNetSongType()))
          {
            // Relies on trackSwitchResult from an earlier changeTrack call; until then it is -1
            // and the toast is shown.
            if (1 == trackSwitchResult)
            {
              if (musicPlayer != null)
              {
                int trackId = VocalTrackSwitcher.getInstance().switchTrack(
                    currentSong.getVocalId(), !trackStatus);

                musicPlayer.selectTrack(trackId);

                trackStatus = trackStatus ? false : true;
              }

              // change track flag
              trackChangePending = false;
              // update ui
              handler.sendEmptyMessage(4);
            }
            else
            {
              // the song has no switchable track
              logger.info("have handle shake, but the song not support switch track");
              ToastUtils.showToast(context, context.getString(R.string.not_support_switch_track), Toast.LENGTH_SHORT);
            }
          }
          else
          {
            logger.info("have handle shake, but the song not support switch track");
            ToastUtils.showToast(context, context.getString(R.string.not_support_switch_track), Toast.LENGTH_SHORT);
          }
        }
      }
      break;

    case 2:
      logger.info("handleShake next song");
      next();
      break;

    default:
      break;
    }
  }
}
