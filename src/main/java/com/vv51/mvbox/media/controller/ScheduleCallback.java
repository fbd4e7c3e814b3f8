package com.vv51.mvbox.media.controller;

/**
 * UI callback for the scheduler. pauseResume and notifyCallback can call it from event handling,
 * and onPlayerCommand receives state codes 2, 6, 7, 8 and 9.
 */
public interface ScheduleCallback
{
  /**
   * track status result
   * 
   * @param errorCode
   *          track status code
   */
  void onTrackStatus(int errorCode);

  /**
   * update player progress
   * 
   * @param currentTime
   *          current time of play
   * 
   * @param totalTime
   *          total time of play
   */
  void onPlayProgress(int currentTime, int totalTime);

  /**
   * update player buffer
   * 
   * @param percent
   *          percent of buffer
   * 
   * @param totalTime
   *          total time of play
   * 
   * @param isBufferring
   *          whether the buffering progress
   */
  void onBufferUpdate(int percent,int totalTime,boolean isBufferring);

  
  /**
   * play state changed
   * 
   * @param state
   *          current state
   * @param playing
   *          if player is playing
   */
  void onPlayStateChanged(int state, boolean playing);

  /**
   * switch result
   * 
   * @param state
   *          switch state
   * 
   * @param controllable
   *          if can control the player
   */
  void onSwitchResult(int state, boolean controllable, boolean pending);

  /**
   * judge whether the activity is busy
   * 
   * @return true is busy, false is free
   */
  boolean isBusy();

  /**
   * playlist finished
   */
  void onFinish();

  /** when handle shake, tell the callback * */
  void onShakeAction(int action);

  /** when voice changed, tell the callback */
  void onVolumeChanged(int volume);

  /**notify the callback */
  void onPlayerCommand(int code);

  /** get message code */
  void onMessageCode(int messageCode);
}
