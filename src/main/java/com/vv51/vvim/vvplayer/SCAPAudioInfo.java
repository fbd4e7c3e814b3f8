/*
 * Describes captured audio in a native record with the same six fields as SAudioInfo, but behind a
 * separate native type and separate vvplayerJNI calls. The no-arg constructor creates and owns the
 * record, and each accessor forwards the pointer and this object to vvplayerJNI. delete, called
 * directly or from finalize, frees an owned record once.
 */
package com.vv51.vvim.vvplayer;

/**
 * 采集音频信息
 */
public class SCAPAudioInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Wraps a pointer without copying it; with cMemoryOwn false, delete only forgets the address.
   */
  protected SCAPAudioInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SCAPAudioInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A no-op after an explicit delete, because that leaves the pointer at zero.
   */
  protected void finalize() {
    delete();
  }

  /**
   * A second call finds a zero pointer and returns at once; a non-owned wrapper is never freed
   * here, only zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vvplayerJNI.delete_SCAPAudioInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // 录制流Id
  public void setChannelID(long value) {
    vvplayerJNI.SCAPAudioInfo_channelID_set(swigCPtr, this, value);
  }

  public long getChannelID() {
    // Like the other getters, returns whatever the native record currently holds.
    return vvplayerJNI.SCAPAudioInfo_channelID_get(swigCPtr, this);
  }

  // 编码类型
  public void setCodecType(int value) {
    vvplayerJNI.SCAPAudioInfo_codecType_set(swigCPtr, this, value);
  }

  public int getCodecType() {
    return vvplayerJNI.SCAPAudioInfo_codecType_get(swigCPtr, this);
  }

  // 采样率
  public void setSamplesPerSec(int value) {
    vvplayerJNI.SCAPAudioInfo_samplesPerSec_set(swigCPtr, this, value);
  }

  public int getSamplesPerSec() {
    return vvplayerJNI.SCAPAudioInfo_samplesPerSec_get(swigCPtr, this);
  }

  // 采样位数
  public void setBitsPerSample(int value) {
    vvplayerJNI.SCAPAudioInfo_bitsPerSample_set(swigCPtr, this, value);
  }

  public int getBitsPerSample() {
    return vvplayerJNI.SCAPAudioInfo_bitsPerSample_get(swigCPtr, this);
  }

  // 采样通道
  public void setChannels(int value) {
    vvplayerJNI.SCAPAudioInfo_channels_set(swigCPtr, this, value);
  }

  public int getChannels() {
    return vvplayerJNI.SCAPAudioInfo_channels_get(swigCPtr, this);
  }

  // 编码比特率
  public void setBitsPerSec(int value) {
    vvplayerJNI.SCAPAudioInfo_bitsPerSec_set(swigCPtr, this, value);
  }

  public int getBitsPerSec() {
    return vvplayerJNI.SCAPAudioInfo_bitsPerSec_get(swigCPtr, this);
  }

  public SCAPAudioInfo() {
    this(vvplayerJNI.new_SCAPAudioInfo(), true);
  }

}
