/*
 * Holds downlink statistics for one download server in a native record: the server IP as a string,
 * its port, and two STAT_DOWN records for audio and video. The setters pass a STAT_DOWN's native
 * address with the Java object. The getters wrap the returned address in a new non-owning
 * STAT_DOWN on each call. The no-arg constructor creates and owns the StatDown record, and delete
 * or finalize frees it once.
 */
package com.vv51.vvim.vvplayer;

/**
 * 下行音视频统计
 */
public class StatDown {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StatDown(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StatDown obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Only this object's own record is considered here; STAT_DOWN wrappers handed out by the
    // getters do not own memory and are not freed by this call.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vvplayerJNI.delete_StatDown(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // 下载服务器ip
  public void setIp(String value) {
    vvplayerJNI.StatDown_Ip_set(swigCPtr, this, value);
  }

  public String getIp() {
    // The IP comes back as a Java String built by the vvplayerJNI call.
    return vvplayerJNI.StatDown_Ip_get(swigCPtr, this);
  }

  // 下载服务器port
  public void setPort(int value) {
    vvplayerJNI.StatDown_Port_set(swigCPtr, this, value);
  }

  public int getPort() {
    return vvplayerJNI.StatDown_Port_get(swigCPtr, this);
  }

  // 下行音频统计
  public void setAudioStat(STAT_DOWN value) {
    // Passes both the native address and the Java object; a null argument is sent as address 0.
    vvplayerJNI.StatDown_AudioStat_set(swigCPtr, this, STAT_DOWN.getCPtr(value), value);
  }

  public STAT_DOWN getAudioStat() {
    // A 0 address gives null; otherwise each call makes a fresh STAT_DOWN with ownership false, so
    // deleting it never frees the native statistics.
    long cPtr = vvplayerJNI.StatDown_AudioStat_get(swigCPtr, this);
    return (cPtr == 0) ? null : new STAT_DOWN(cPtr, false);
  }

  // 下行视频统计
  public void setVideoStat(STAT_DOWN value) {
    // Handled the same way as setAudioStat, but stores into the video statistics.
    vvplayerJNI.StatDown_VideoStat_set(swigCPtr, this, STAT_DOWN.getCPtr(value), value);
  }

  public STAT_DOWN getVideoStat() {
    long cPtr = vvplayerJNI.StatDown_VideoStat_get(swigCPtr, this);
    return (cPtr == 0) ? null : new STAT_DOWN(cPtr, false);
  }

  /**
   * The new record is owned by this wrapper, so its delete frees it.
   */
  public StatDown() {
    this(vvplayerJNI.new_StatDown(), true);
  }

}
