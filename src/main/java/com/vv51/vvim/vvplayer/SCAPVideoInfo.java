/*
 * Holds captured video settings in a native record: channel, codec, frame rate, resolution type,
 * frame size, bit rate and bit count. It also holds a capture type and a capture frame width and
 * height, which have their own accessors apart from the frame size. The no-arg constructor creates
 * and owns the record, and each accessor forwards the pointer to vvplayerJNI. delete, directly or
 * through finalize, frees an owned record once and zeroes the pointer.
 */
package com.vv51.vvim.vvplayer;

/**
 * 采集视频信息
 */
public class SCAPVideoInfo {
  private long swigCPtr;
  /**
   * Cleared inside delete before the native free, so the record can be freed at most once through
   * this wrapper.
   */
  protected boolean swigCMemOwn;

  protected SCAPVideoInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can pass an absent record as a zero address.
   */
  protected static long getCPtr(SCAPVideoInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so two threads calling delete, or delete racing finalize, cannot both reach the
   * native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vvplayerJNI.delete_SCAPVideoInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // 视频频道号
  public void setChannelID(long value) {
    vvplayerJNI.SCAPVideoInfo_channelID_set(swigCPtr, this, value);
  }

  public long getChannelID() {
    return vvplayerJNI.SCAPVideoInfo_channelID_get(swigCPtr, this);
  }

  // 编码类型
  public void setCodecType(int value) {
    vvplayerJNI.SCAPVideoInfo_codecType_set(swigCPtr, this, value);
  }

  public int getCodecType() {
    return vvplayerJNI.SCAPVideoInfo_codecType_get(swigCPtr, this);
  }

  // 每秒帧率
  public void setFramePerSecond(int value) {
    vvplayerJNI.SCAPVideoInfo_framePerSecond_set(swigCPtr, this, value);
  }

  public int getFramePerSecond() {
    return vvplayerJNI.SCAPVideoInfo_framePerSecond_get(swigCPtr, this);
  }

  // 分辨率类型(@see EVideoResolution)
  public void setSizeType(int value) {
    vvplayerJNI.SCAPVideoInfo_sizeType_set(swigCPtr, this, value);
  }

  public int getSizeType() {
    return vvplayerJNI.SCAPVideoInfo_sizeType_get(swigCPtr, this);
  }

  // 帧宽度
  public void setFrameWidth(int value) {
    vvplayerJNI.SCAPVideoInfo_frameWidth_set(swigCPtr, this, value);
  }

  public int getFrameWidth() {
    return vvplayerJNI.SCAPVideoInfo_frameWidth_get(swigCPtr, this);
  }

  // 帧高度
  public void setFrameHeight(int value) {
    vvplayerJNI.SCAPVideoInfo_frameHeight_set(swigCPtr, this, value);
  }

  public int getFrameHeight() {
    return vvplayerJNI.SCAPVideoInfo_frameHeight_get(swigCPtr, this);
  }

  // 编码比特率
  public void setBandWidth(long value) {
    vvplayerJNI.SCAPVideoInfo_bandWidth_set(swigCPtr, this, value);
  }

  /**
   * The bit rate is a long here, while SAVConfig holds its video bit rate as an int.
   */
  public long getBandWidth() {
    return vvplayerJNI.SCAPVideoInfo_bandWidth_get(swigCPtr, this);
  }

  // 编码位数
  public void setBitCount(int value) {
    vvplayerJNI.SCAPVideoInfo_bitCount_set(swigCPtr, this, value);
  }

  public int getBitCount() {
    return vvplayerJNI.SCAPVideoInfo_bitCount_get(swigCPtr, this);
  }

  public void setCapType(int value) {
    vvplayerJNI.SCAPVideoInfo_CapType_set(swigCPtr, this, value);
  }

  public int getCapType() {
    return vvplayerJNI.SCAPVideoInfo_CapType_get(swigCPtr, this);
  }

  /**
   * This capture width has its own accessor pair, distinct from the frameWidth pair.
   */
  public void setCapFrameWidth(int value) {
    vvplayerJNI.SCAPVideoInfo_CapFrameWidth_set(swigCPtr, this, value);
  }

  public int getCapFrameWidth() {
    return vvplayerJNI.SCAPVideoInfo_CapFrameWidth_get(swigCPtr, this);
  }

  public void setCapFrameHeight(int value) {
    vvplayerJNI.SCAPVideoInfo_CapFrameHeight_set(swigCPtr, this, value);
  }

  public int getCapFrameHeight() {
    return vvplayerJNI.SCAPVideoInfo_CapFrameHeight_get(swigCPtr, this);
  }

  /**
   * The resulting wrapper owns the new record, so its delete frees it.
   */
  public SCAPVideoInfo() {
    this(vvplayerJNI.new_SCAPVideoInfo(), true);
  }

}
