/*
 * Holds downlink packet counters for one statistics period in a native record: received, invalid,
 * repeated, lost, requested again, still lost after that request, and the period length. StatDown
 * holds an audio and a video STAT_DOWN. Its getters build wrappers through the protected
 * constructor with ownership false, so those wrappers never free what they point to. The no-arg
 * constructor instead creates and owns a record.
 */
package com.vv51.vvim.vvplayer;

/**
 * 下行音视频统计
 */
public class STAT_DOWN {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * StatDown's getters reach this with cMemoryOwn false; the public constructor reaches it with
   * true.
   */
  protected STAT_DOWN(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * StatDown's setters use this to pass a record's native address, and a null argument becomes 0.
   */
  protected static long getCPtr(STAT_DOWN obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * On a wrapper returned by StatDown's getters, ownership is false, so this only zeroes the
   * pointer and never calls delete_STAT_DOWN.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vvplayerJNI.delete_STAT_DOWN(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // 统计周期内接收报文数量
  public void setRecvPackets(long value) {
    vvplayerJNI.STAT_DOWN_RecvPackets_set(swigCPtr, this, value);
  }

  public long getRecvPackets() {
    // Every counter is a long and is read directly from the native record on each call.
    return vvplayerJNI.STAT_DOWN_RecvPackets_get(swigCPtr, this);
  }

  // 统计周期内接收非法报文数量
  public void setInvalidPackets(long value) {
    vvplayerJNI.STAT_DOWN_InvalidPackets_set(swigCPtr, this, value);
  }

  public long getInvalidPackets() {
    return vvplayerJNI.STAT_DOWN_InvalidPackets_get(swigCPtr, this);
  }

  // 统计周期内接收重复报文数量
  public void setRepeatPackets(long value) {
    vvplayerJNI.STAT_DOWN_RepeatPackets_set(swigCPtr, this, value);
  }

  public long getRepeatPackets() {
    return vvplayerJNI.STAT_DOWN_RepeatPackets_get(swigCPtr, this);
  }

  // 统计周期内丢失报文数量
  public void setLostPackets(long value) {
    vvplayerJNI.STAT_DOWN_LostPackets_set(swigCPtr, this, value);
  }

  public long getLostPackets() {
    return vvplayerJNI.STAT_DOWN_LostPackets_get(swigCPtr, this);
  }

  // 统计周期内请求重发报文数量
  public void setReqLostPackets(long value) {
    vvplayerJNI.STAT_DOWN_ReqLostPackets_set(swigCPtr, this, value);
  }

  public long getReqLostPackets() {
    return vvplayerJNI.STAT_DOWN_ReqLostPackets_get(swigCPtr, this);
  }

  // 统计周期内重发仍丢失报文数量
  public void setUniReqLostPackets(long value) {
    vvplayerJNI.STAT_DOWN_UniReqLostPackets_set(swigCPtr, this, value);
  }

  public long getUniReqLostPackets() {
    return vvplayerJNI.STAT_DOWN_UniReqLostPackets_get(swigCPtr, this);
  }

  // 统计的时间长度时
  public void setStatTime(long value) {
    vvplayerJNI.STAT_DOWN_StatTime_set(swigCPtr, this, value);
  }

  public long getStatTime() {
    // The period length is stored as a long, like the counters.
    return vvplayerJNI.STAT_DOWN_StatTime_get(swigCPtr, this);
  }

  public STAT_DOWN() {
    this(vvplayerJNI.new_STAT_DOWN(), true);
  }

}
