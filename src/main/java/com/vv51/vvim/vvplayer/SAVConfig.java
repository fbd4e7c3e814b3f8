/*
 * Holds one native audio and video encoding configuration record behind a Java handle. The no-arg
 * constructor asks vvplayerJNI for a new record and owns it. Each setter or getter forwards the
 * stored pointer and this object to a matching vvplayerJNI call, so no field value is kept on the
 * Java side. The record is released by delete, called directly or from finalize, after which the
 * pointer is zero. Accessors pass the pointer without checking it, so call them only before
 * delete.
 */
package com.vv51.vvim.vvplayer;

/**
 * 音视频编码配置参数
 */
public class SAVConfig {
  /**
   * Address of the native record; zero means there is none or it was already released, and only
   * delete sets it back to zero.
   */
  private long swigCPtr;
  /**
   * Whether delete must free the native record: true when the no-arg constructor created it, and
   * false for a wrapper built around a pointer obtained elsewhere.
   */
  protected boolean swigCMemOwn;

  /**
   * Stores the pointer and ownership as given; the public constructor reaches this with a fresh
   * record and true.
   */
  protected SAVConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives other code the native address for passing this record to vvplayerJNI; a null argument
   * yields 0 instead of throwing.
   */
  protected static long getCPtr(SAVConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees a record the caller never deleted; because delete checks for a zero pointer, this does
   * nothing after an explicit delete.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete racing finalize cannot free twice. For an owned object, the
   * first call sees a nonzero pointer and ownership true, clears ownership, frees, then zeroes the
   * pointer, and a second call finds zero and skips everything. A non-owned object only has its
   * pointer zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vvplayerJNI.delete_SAVConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // 编码类型
  public void setAudioCodecType(int value) {
    vvplayerJNI.SAVConfig_audioCodecType_set(swigCPtr, this, value);
  }

  /**
   * Reads the value from the native record on every call; nothing is cached here.
   */
  public int getAudioCodecType() {
    return vvplayerJNI.SAVConfig_audioCodecType_get(swigCPtr, this);
  }

  // audio 编码比特率
  public void setAudiokBitsPerSec(int value) {
    vvplayerJNI.SAVConfig_audiokBitsPerSec_set(swigCPtr, this, value);
  }

  public int getAudiokBitsPerSec() {
    return vvplayerJNI.SAVConfig_audiokBitsPerSec_get(swigCPtr, this);
  }

  // audio 采样率
  public void setAudioSamplesPerSec(int value) {
    vvplayerJNI.SAVConfig_audioSamplesPerSec_set(swigCPtr, this, value);
  }

  public int getAudioSamplesPerSec() {
    return vvplayerJNI.SAVConfig_audioSamplesPerSec_get(swigCPtr, this);
  }

  // audio 采样位数
  public void setAudioBitsPerSample(int value) {
    vvplayerJNI.SAVConfig_audioBitsPerSample_set(swigCPtr, this, value);
  }

  public int getAudioBitsPerSample() {
    return vvplayerJNI.SAVConfig_audioBitsPerSample_get(swigCPtr, this);
  }

  // audio 信道
  public void setAudioChannels(int value) {
    vvplayerJNI.SAVConfig_audioChannels_set(swigCPtr, this, value);
  }

  public int getAudioChannels() {
    return vvplayerJNI.SAVConfig_audioChannels_get(swigCPtr, this);
  }

  // video 编码比特率
  public void setVideoBandwidth(int value) {
    vvplayerJNI.SAVConfig_videoBandwidth_set(swigCPtr, this, value);
  }

  public int getVideoBandwidth() {
    return vvplayerJNI.SAVConfig_videoBandwidth_get(swigCPtr, this);
  }

  // video 每秒帧数
  public void setVideoFramePerSec(int value) {
    vvplayerJNI.SAVConfig_videoFramePerSec_set(swigCPtr, this, value);
  }

  public int getVideoFramePerSec() {
    return vvplayerJNI.SAVConfig_videoFramePerSec_get(swigCPtr, this);
  }

  // video 编码类型(@see EVideoCodeType)
  public void setVideoCodeType(int value) {
    vvplayerJNI.SAVConfig_videoCodeType_set(swigCPtr, this, value);
  }

  public int getVideoCodeType() {
    return vvplayerJNI.SAVConfig_videoCodeType_get(swigCPtr, this);
  }

  // video 分辨率类型(@see EVideoResolution)
  public void setVideoSizeType(int value) {
    vvplayerJNI.SAVConfig_videoSizeType_set(swigCPtr, this, value);
  }

  /**
   * The resolution type and the custom width and height have separate accessors, and this class
   * does nothing to keep them consistent.
   */
  public int getVideoSizeType() {
    return vvplayerJNI.SAVConfig_videoSizeType_get(swigCPtr, this);
  }

  // videowidth 自定义分辨率宽
  public void setVideoWidth(int value) {
    vvplayerJNI.SAVConfig_videoWidth_set(swigCPtr, this, value);
  }

  public int getVideoWidth() {
    return vvplayerJNI.SAVConfig_videoWidth_get(swigCPtr, this);
  }

  // video height 自定义分辨率高
  public void setVideoHeight(int value) {
    vvplayerJNI.SAVConfig_videoHeight_set(swigCPtr, this, value);
  }

  public int getVideoHeight() {
    return vvplayerJNI.SAVConfig_videoHeight_get(swigCPtr, this);
  }

  // rbg数据
  public void setBitCount(int value) {
    vvplayerJNI.SAVConfig_bitCount_set(swigCPtr, this, value);
  }

  public int getBitCount() {
    return vvplayerJNI.SAVConfig_bitCount_get(swigCPtr, this);
  }

  // 小喇叭个数
  public void setSmallMicNum(int value) {
    vvplayerJNI.SAVConfig_smallMicNum_set(swigCPtr, this, value);
  }

  public int getSmallMicNum() {
    return vvplayerJNI.SAVConfig_smallMicNum_get(swigCPtr, this);
  }

  // 大喇叭个数
  public void setLargeMicNum(int value) {
    vvplayerJNI.SAVConfig_largeMicNum_set(swigCPtr, this, value);
  }

  public int getLargeMicNum() {
    return vvplayerJNI.SAVConfig_largeMicNum_get(swigCPtr, this);
  }

  /**
   * Passing true makes this wrapper the owner, so its delete frees the native record.
   */
  public SAVConfig() {
    this(vvplayerJNI.new_SAVConfig(), true);
  }

}
