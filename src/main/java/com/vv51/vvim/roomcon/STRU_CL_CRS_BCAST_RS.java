/*
 * Wraps a native record holding MiResult, MiRoomId, Mi64UserId, Mi64Golden and Mi64TotalGolden.
 * Values live only in native memory: each getter reads and each setter writes through RoomConJNI
 * using swigCPtr and this object. Pack, UnPack and Serialize run on the same record. The public
 * constructor allocates it as owned, and delete frees it only while swigCMemOwn is true.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_BCAST_RS {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_BCAST_RS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass a missing object without a null check.
   */
  protected static long getCPtr(STRU_CL_CRS_BCAST_RS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] strBuff, int uiSize) {
    return RoomConJNI.STRU_CL_CRS_BCAST_RS_Pack(swigCPtr, this, strBuff, uiSize);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize apStandardSerialize) {
    return RoomConJNI.STRU_CL_CRS_BCAST_RS_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(apStandardSerialize));
  }

  public int UnPack(byte[] strBuff, int uiSize) {
    return RoomConJNI.STRU_CL_CRS_BCAST_RS_UnPack(swigCPtr, this, strBuff, uiSize);
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Synchronized with a zero check, so after the first call the handle is 0 and further calls,
    // including finalize, return at once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_BCAST_RS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_BCAST_RS_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // Turns freeing back on. A later delete or finalize will call the native delete for this
    // handle.
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_BCAST_RS_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // Clearing the flag before delete means the native record survives; only this wrapper's handle
    // is dropped.
    swigCMemOwn = false;
    delete();
  }

  public void setMiResult(int value) {
    RoomConJNI.STRU_CL_CRS_BCAST_RS_miResult_set(swigCPtr, this, value);
  }

  public int getMiResult() {
    return RoomConJNI.STRU_CL_CRS_BCAST_RS_miResult_get(swigCPtr, this);
  }

  public void setMiRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_BCAST_RS_miRoomId_set(swigCPtr, this, value);
  }

  public int getMiRoomId() {
    return RoomConJNI.STRU_CL_CRS_BCAST_RS_miRoomId_get(swigCPtr, this);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_BCAST_RS_mi64UserId_set(swigCPtr, this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_BCAST_RS_mi64UserId_get(swigCPtr, this);
  }

  public void setMi64Golden(long value) {
    RoomConJNI.STRU_CL_CRS_BCAST_RS_mi64Golden_set(swigCPtr, this, value);
  }

  public long getMi64Golden() {
    return RoomConJNI.STRU_CL_CRS_BCAST_RS_mi64Golden_get(swigCPtr, this);
  }

  /**
   * The 64-bit value is passed as a Java long with no check or conversion in Java, as for the
   * other long setters here.
   */
  public void setMi64TotalGolden(long value) {
    RoomConJNI.STRU_CL_CRS_BCAST_RS_mi64TotalGolden_set(swigCPtr, this, value);
  }

  public long getMi64TotalGolden() {
    return RoomConJNI.STRU_CL_CRS_BCAST_RS_mi64TotalGolden_get(swigCPtr, this);
  }

  public STRU_CL_CRS_BCAST_RS() {
    this(RoomConJNI.new_STRU_CL_CRS_BCAST_RS(), true);
    RoomConJNI.STRU_CL_CRS_BCAST_RS_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
