/*
 * Wraps a native packet-tail struct holding a data length and a flag array. Access goes through
 * RoomConJNI using the held native address. The struct is freed once, by delete() or the
 * finalizer.
 */
package com.vv51.vvim.roomcon;

public class struTcpPackTail {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected struTcpPackTail(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(struTcpPackTail obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: after the first call the address is zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_struTcpPackTail(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setData_len(int value) {
    RoomConJNI.struTcpPackTail_data_len_set(swigCPtr, this, value);
  }

  public int getData_len() {
    return RoomConJNI.struTcpPackTail_data_len_get(swigCPtr, this);
  }

  /**
   * The flag is exchanged as a short array with the native setter.
   */
  public void setTail_flag(short[] value) {
    RoomConJNI.struTcpPackTail_tail_flag_set(swigCPtr, this, value);
  }

  public short[] getTail_flag() {
    return RoomConJNI.struTcpPackTail_tail_flag_get(swigCPtr, this);
  }

  public struTcpPackTail() {
    // The struct is owned by this proxy from creation.
    this(RoomConJNI.new_struTcpPackTail(), true);
  }

}
