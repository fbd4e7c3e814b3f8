/*
 * Wraps a native video description with channel, codec, frame rate, resolution type, frame size,
 * bit rate and bit count, without the capture-only fields that SCAPVideoInfo adds. The no-arg
 * constructor creates and owns the record, and each accessor forwards the pointer and this object
 * to vvplayerJNI. delete, directly or from finalize, frees an owned record once.
 */
package com.vv51.vvim.vvplayer;

/**
 * 视频专用
 */
public class SVideoInfo {
  private long swigCPtr;
  /**
   * True only for a wrapper that created its record; delete frees the record only when this is
   * set.
   */
  protected boolean swigCMemOwn;

  protected SVideoInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null argument yields 0 rather than a NullPointerException.
   */
  protected static long getCPtr(SVideoInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The first call on an owned wrapper frees the record and zeroes the pointer; any later call
   * sees zero and returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vvplayerJNI.delete_SVideoInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // 视频频道号
  public void setChannelID(long value) {
    vvplayerJNI.SVideoInfo_channelID_set(swigCPtr, this, value);
  }

  public long getChannelID() {
    return vvplayerJNI.SVideoInfo_channelID_get(swigCPtr, this);
  }

  // 编码类型
  public void setCodecType(int value) {
    vvplayerJNI.SVideoInfo_codecType_set(swigCPtr, this, value);
  }

  public int getCodecType() {
    return vvplayerJNI.SVideoInfo_codecType_get(swigCPtr, this);
  }

  // 每秒帧率(默认)
  public void setFramePerSecond(int value) {
    vvplayerJNI.SVideoInfo_framePerSecond_set(swigCPtr, this, value);
  }

  public int getFramePerSecond() {
    return vvplayerJNI.SVideoInfo_framePerSecond_get(swigCPtr, this);
  }

  // 分辨率类型(默认)EVideoResolution
  public void setSizeType(int value) {
    vvplayerJNI.SVideoInfo_sizeType_set(swigCPtr, this, value);
  }

  public int getSizeType() {
    return vvplayerJNI.SVideoInfo_sizeType_get(swigCPtr, this);
  }

  // 帧宽度(默认)
  public void setFrameWidth(int value) {
    vvplayerJNI.SVideoInfo_frameWidth_set(swigCPtr, this, value);
  }

  public int getFrameWidth() {
    return vvplayerJNI.SVideoInfo_frameWidth_get(swigCPtr, this);
  }

  // 帧高度(默认)
  public void setFrameHeight(int value) {
    vvplayerJNI.SVideoInfo_frameHeight_set(swigCPtr, this, value);
  }

  public int getFrameHeight() {
    return vvplayerJNI.SVideoInfo_frameHeight_get(swigCPtr, this);
  }

  // 编码比特率(默认)
  public void setBandWidth(long value) {
    vvplayerJNI.SVideoInfo_bandWidth_set(swigCPtr, this, value);
  }

  public long getBandWidth() {
    // The bit rate is a long, matching SCAPVideoInfo.
    return vvplayerJNI.SVideoInfo_bandWidth_get(swigCPtr, this);
  }

  // 编码位数
  public void setBitCount(int value) {
    vvplayerJNI.SVideoInfo_bitCount_set(swigCPtr, this, value);
  }

  public int getBitCount() {
    return vvplayerJNI.SVideoInfo_bitCount_get(swigCPtr, this);
  }

  /**
   * The new record is owned by this wrapper.
   */
  public SVideoInfo() {
    this(vvplayerJNI.new_SVideoInfo(), true);
  }

}
