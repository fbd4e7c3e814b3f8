/*
 * Wraps a native record with Mi64UserId and the strings MszUserMac, MszUserHDSerial and MszUserIP,
 * all accessed through RoomConJNI on the handle in swigCPtr. Unlike the other wrappers here, it
 * has no methods to change ownership, and its public constructor makes no director_connect call.
 * Ownership is therefore fixed when the object is built, and delete or finalize frees an owned
 * record.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_BLACK_ID {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_BLACK_ID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_BLACK_ID obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] strBuff, int uiSize) {
    return RoomConJNI.STRU_CL_CRS_BLACK_ID_Pack(swigCPtr, this, strBuff, uiSize);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize apStandardSerialize) {
    return RoomConJNI.STRU_CL_CRS_BLACK_ID_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(apStandardSerialize));
  }

  public int UnPack(byte[] strBuff, int uiSize) {
    return RoomConJNI.STRU_CL_CRS_BLACK_ID_UnPack(swigCPtr, this, strBuff, uiSize);
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before the native free and the handle is zeroed afterwards, so repeated
    // calls free the record at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_BLACK_ID(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_BLACK_ID_mi64UserId_set(swigCPtr, this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_BLACK_ID_mi64UserId_get(swigCPtr, this);
  }

  /**
   * The string goes to RoomConJNI as given; Java makes no length or null check, and the other two
   * string setters do the same.
   */
  public void setMszUserMac(String value) {
    RoomConJNI.STRU_CL_CRS_BLACK_ID_mszUserMac_set(swigCPtr, this, value);
  }

  public String getMszUserMac() {
    return RoomConJNI.STRU_CL_CRS_BLACK_ID_mszUserMac_get(swigCPtr, this);
  }

  public void setMszUserHDSerial(String value) {
    RoomConJNI.STRU_CL_CRS_BLACK_ID_mszUserHDSerial_set(swigCPtr, this, value);
  }

  public String getMszUserHDSerial() {
    return RoomConJNI.STRU_CL_CRS_BLACK_ID_mszUserHDSerial_get(swigCPtr, this);
  }

  public void setMszUserIP(String value) {
    RoomConJNI.STRU_CL_CRS_BLACK_ID_mszUserIP_set(swigCPtr, this, value);
  }

  public String getMszUserIP() {
    return RoomConJNI.STRU_CL_CRS_BLACK_ID_mszUserIP_get(swigCPtr, this);
  }

  public STRU_CL_CRS_BLACK_ID() {
    // Allocates a new native record marked as owned, so delete or finalize will free it.
    this(RoomConJNI.new_STRU_CL_CRS_BLACK_ID(), true);
  }

}
