/*
 * Wraps a native packet-header struct: a flag array, a timestamp, a version and a data length.
 * Each accessor forwards the native address to RoomConJNI. There is no Serialize or Init here,
 * only field access plus allocation and release.
 */
package com.vv51.vvim.roomcon;

public class struTcpPackHeader {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected struTcpPackHeader(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(struTcpPackHeader obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and then zeroes the address, so the struct is released at most
   * once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_struTcpPackHeader(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setHeader_flag(short[] value) {
    // The flag field crosses the native boundary as a short array in both directions.
    RoomConJNI.struTcpPackHeader_header_flag_set(swigCPtr, this, value);
  }

  public short[] getHeader_flag() {
    return RoomConJNI.struTcpPackHeader_header_flag_get(swigCPtr, this);
  }

  public void setTimestamp(int value) {
    RoomConJNI.struTcpPackHeader_timestamp_set(swigCPtr, this, value);
  }

  public int getTimestamp() {
    return RoomConJNI.struTcpPackHeader_timestamp_get(swigCPtr, this);
  }

  public void setVer(short value) {
    RoomConJNI.struTcpPackHeader_ver_set(swigCPtr, this, value);
  }

  public short getVer() {
    return RoomConJNI.struTcpPackHeader_ver_get(swigCPtr, this);
  }

  public void setData_len(int value) {
    RoomConJNI.struTcpPackHeader_data_len_set(swigCPtr, this, value);
  }

  public int getData_len() {
    return RoomConJNI.struTcpPackHeader_data_len_get(swigCPtr, this);
  }

  public struTcpPackHeader() {
    // Allocates the header natively and takes ownership of it.
    this(RoomConJNI.new_struTcpPackHeader(), true);
  }

}
