package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.effect.EffectState;
import com.vv51.mvbox.media.player.MediaPlayerControl;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceComponent;

/**
 * Control surface for song and MV playback, shared through the service factory.
 */
public interface MusicScheduler extends ServiceComponent
{
  /** start next */
  void next();

  /**
   * set current play mode
   * 
   * @param playMode
   */
  void setPlayMode(int playMode);

  /**
   * init music schedule
   * 
   * @param initMode
   *          mode of schedule
   */
  void init(int initMode, BaseFragmentActivity context);

  /**
   * activity resume
   * 
   * @param initMode
   *          activity init mode
   * @param listener
   *          schedule callback
   */
  void onActivityResume(int initMode, ScheduleCallback listener);

  /**
   * select effect for audio processor
   * 
   * @param state
   *          effect state
   */
  void selectEffect(EffectState state);

  /**
   * set music schedule callback
   * 
   * @param callback
   *          callback
   */
  void setCallback(ScheduleCallback callback);

  /**
   * set current play song
   * 
   * @param song
   *          current play song
   */
  void setCurrentSong(SongBase song);

  /**
   * do pause or resume
   * 
   * @param showNotification
   *          whether show notification
   * @return result of the player's pause or resume
   */
  boolean pauseResume(boolean showNotification);

  /** start last */
  void last();

  /**
   * can next
   * 
   * @return true is can, false is can not
   */
  boolean canNext();

  /**
   * can go last
   * 
   * @return true is can, false is can not
   */
  boolean canLast();

  /**
   * get list of list scheduler
   */
  ListData getListSongs();

  /**
   * get current playing song
   */
  SongBase getSong();

  /** get player using */
  MediaPlayerControl getPlayer();

  /** toggle pause */
  boolean togglePause();

  /**
   * judge whether scheduler is initialized
   */
  boolean isInitialized();

  /**
   * release service resource
   */
  void release();

  /** change track */
  int changeTrack();

  /**
   * hide notification
   */
  void hideNotification();
}
