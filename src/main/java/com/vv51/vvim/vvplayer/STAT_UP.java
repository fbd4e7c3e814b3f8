/*
 * Holds uplink statistics for one period in a native record: packets sent, packets lost upstream
 * and the period length, each as a long. The no-arg constructor creates and owns the record, and
 * accessors forward the pointer to vvplayerJNI. delete or finalize frees an owned record once and
 * zeroes the pointer.
 */
package com.vv51.vvim.vvplayer;

/**
 * 上行音视频统计
 */
public class STAT_UP {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected STAT_UP(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STAT_UP obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: the zero-pointer check makes repeated calls do nothing, and ownership is cleared
   * before the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vvplayerJNI.delete_STAT_UP(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // 统计周期内发送报文数量
  public void setSendPackets(long value) {
    vvplayerJNI.STAT_UP_SendPackets_set(swigCPtr, this, value);
  }

  public long getSendPackets() {
    return vvplayerJNI.STAT_UP_SendPackets_get(swigCPtr, this);
  }

  // 上行丢包数目
  public void setUpLostPackets(long value) {
    vvplayerJNI.STAT_UP_UpLostPackets_set(swigCPtr, this, value);
  }

  public long getUpLostPackets() {
    return vvplayerJNI.STAT_UP_UpLostPackets_get(swigCPtr, this);
  }

  // 统计的时间长度时
  public void setStatTime(long value) {
    vvplayerJNI.STAT_UP_StatTime_set(swigCPtr, this, value);
  }

  public long getStatTime() {
    return vvplayerJNI.STAT_UP_StatTime_get(swigCPtr, this);
  }

  /**
   * Passing true means this wrapper's delete frees the new record.
   */
  public STAT_UP() {
    this(vvplayerJNI.new_STAT_UP(), true);
  }

}
