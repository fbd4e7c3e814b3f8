/*
 * Wraps a native structure through the pointer in swigCPtr, forwarding each property read and
 * write to a static vvplayerJNI method with that pointer. The public constructor allocates a
 * native object that this wrapper owns. delete, also reached from finalize, frees it only while
 * owned and then zeros the pointer. Nested STAT_UP values cross by pointer, and reads return
 * wrappers that do not own their memory.
 */
package com.vv51.vvim.vvplayer;

public class StatUp {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StatUp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StatUp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the pointer is zeroed after it, so a second
   * call frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vvplayerJNI.delete_StatUp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StatUp() {
    this(vvplayerJNI.new_StatUp(), true);
  }

  public void setAudioStat(STAT_UP value) {
    vvplayerJNI.StatUp_AudioStat_set(swigCPtr, this, STAT_UP.getCPtr(value), value);
  }

  public STAT_UP getAudioStat() {
    long cPtr = vvplayerJNI.StatUp_AudioStat_get(swigCPtr, this);
    // A 0 pointer maps to null; otherwise the wrapper is built with ownership false, so deleting
    // it never frees native memory.
    return (cPtr == 0) ? null : new STAT_UP(cPtr, false);
  }

  public void setIp(String value) {
    vvplayerJNI.StatUp_Ip_set(swigCPtr, this, value);
  }

  public String getIp() {
    return vvplayerJNI.StatUp_Ip_get(swigCPtr, this);
  }

  public void setPort(int value) {
    vvplayerJNI.StatUp_Port_set(swigCPtr, this, value);
  }

  public int getPort() {
    return vvplayerJNI.StatUp_Port_get(swigCPtr, this);
  }

  public void setVideoStat(STAT_UP value) {
    vvplayerJNI.StatUp_VideoStat_set(swigCPtr, this, STAT_UP.getCPtr(value), value);
  }

  public STAT_UP getVideoStat() {
    long cPtr = vvplayerJNI.StatUp_VideoStat_get(swigCPtr, this);
    return (cPtr == 0) ? null : new STAT_UP(cPtr, false);
  }

}
