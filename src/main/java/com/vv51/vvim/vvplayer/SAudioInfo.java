/*
 * Wraps one native audio stream description: channel number, codec, sample rate, sample width,
 * channel count and bit rate. It uses the same ownership scheme as the other records here. The
 * no-arg constructor creates and owns the native record, and each accessor forwards the pointer to
 * vvplayerJNI. delete or finalize frees an owned record once and then zeroes the pointer.
 */
package com.vv51.vvim.vvplayer;

/**
 * 音频信息
 */
public class SAudioInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * A wrapper built here with cMemoryOwn false never frees the pointer it is given.
   */
  protected SAudioInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SAudioInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the pointer zeroed after it, so a later call,
   * including one from finalize, skips both steps.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vvplayerJNI.delete_SAudioInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // 通道号
  public void setChannelID(long value) {
    vvplayerJNI.SAudioInfo_channelID_set(swigCPtr, this, value);
  }

  /**
   * The channel number is carried as a long, while the other fields here are int.
   */
  public long getChannelID() {
    return vvplayerJNI.SAudioInfo_channelID_get(swigCPtr, this);
  }

  // 编码类型
  public void setCodecType(int value) {
    vvplayerJNI.SAudioInfo_codecType_set(swigCPtr, this, value);
  }

  public int getCodecType() {
    return vvplayerJNI.SAudioInfo_codecType_get(swigCPtr, this);
  }

  // 采样率
  public void setSamplesPerSec(int value) {
    vvplayerJNI.SAudioInfo_samplesPerSec_set(swigCPtr, this, value);
  }

  public int getSamplesPerSec() {
    return vvplayerJNI.SAudioInfo_samplesPerSec_get(swigCPtr, this);
  }

  // 采样位数
  public void setBitsPerSample(int value) {
    vvplayerJNI.SAudioInfo_bitsPerSample_set(swigCPtr, this, value);
  }

  public int getBitsPerSample() {
    return vvplayerJNI.SAudioInfo_bitsPerSample_get(swigCPtr, this);
  }

  // 采样通道
  public void setChannels(int value) {
    vvplayerJNI.SAudioInfo_channels_set(swigCPtr, this, value);
  }

  public int getChannels() {
    return vvplayerJNI.SAudioInfo_channels_get(swigCPtr, this);
  }

  // 编码比特率
  public void setBitsPerSec(int value) {
    vvplayerJNI.SAudioInfo_bitsPerSec_set(swigCPtr, this, value);
  }

  public int getBitsPerSec() {
    return vvplayerJNI.SAudioInfo_bitsPerSec_get(swigCPtr, this);
  }

  public SAudioInfo() {
    this(vvplayerJNI.new_SAudioInfo(), true);
  }

}
