/*
 * Wraps a native record with MbyType, Mi64UserId, MiRoomId, MiSendCount, MuszRole and MszText
 * fields, each read or written through RoomConJNI on the handle in swigCPtr. Pack and UnPack
 * forward a byte buffer and its size and return the native int unchanged. Serialize passes the
 * handle of a CStandardSerialize wrapper. Ownership of the native record, tracked in swigCMemOwn,
 * decides whether delete frees it.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_BCAST_RQ {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_BCAST_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_BCAST_RQ obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] strBuff, int uiSize) {
    return RoomConJNI.STRU_CL_CRS_BCAST_RQ_Pack(swigCPtr, this, strBuff, uiSize);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize apStandardSerialize) {
    return RoomConJNI.STRU_CL_CRS_BCAST_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(apStandardSerialize));
  }

  public int UnPack(byte[] strBuff, int uiSize) {
    return RoomConJNI.STRU_CL_CRS_BCAST_RQ_UnPack(swigCPtr, this, strBuff, uiSize);
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_BCAST_RQ(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigReleaseOwnership() {
    // After this call, delete and finalize only zero the handle, leaving the record to be freed
    // elsewhere.
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_BCAST_RQ_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_BCAST_RQ_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void setMbyType(short value) {
    RoomConJNI.STRU_CL_CRS_BCAST_RQ_mbyType_set(swigCPtr, this, value);
  }

  public short getMbyType() {
    return RoomConJNI.STRU_CL_CRS_BCAST_RQ_mbyType_get(swigCPtr, this);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_BCAST_RQ_mi64UserId_set(swigCPtr, this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_BCAST_RQ_mi64UserId_get(swigCPtr, this);
  }

  public void setMiRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_BCAST_RQ_miRoomId_set(swigCPtr, this, value);
  }

  public int getMiRoomId() {
    return RoomConJNI.STRU_CL_CRS_BCAST_RQ_miRoomId_get(swigCPtr, this);
  }

  /**
   * The int is forwarded as is, with no range check in Java.
   */
  public void setMiSendCount(int value) {
    RoomConJNI.STRU_CL_CRS_BCAST_RQ_miSendCount_set(swigCPtr, this, value);
  }

  public int getMiSendCount() {
    return RoomConJNI.STRU_CL_CRS_BCAST_RQ_miSendCount_get(swigCPtr, this);
  }

  /**
   * The array and the MszText string are not checked in Java; both go to RoomConJNI as given.
   */
  public void setMuszRole(short[] value) {
    RoomConJNI.STRU_CL_CRS_BCAST_RQ_muszRole_set(swigCPtr, this, value);
  }

  public short[] getMuszRole() {
    return RoomConJNI.STRU_CL_CRS_BCAST_RQ_muszRole_get(swigCPtr, this);
  }

  public void setMszText(String value) {
    RoomConJNI.STRU_CL_CRS_BCAST_RQ_mszText_set(swigCPtr, this, value);
  }

  public String getMszText() {
    return RoomConJNI.STRU_CL_CRS_BCAST_RQ_mszText_get(swigCPtr, this);
  }

  public STRU_CL_CRS_BCAST_RQ() {
    this(RoomConJNI.new_STRU_CL_CRS_BCAST_RQ(), true);
    // This call must follow this(...), which is where swigCPtr is set. It hands RoomConJNI this
    // object, the new handle and ownership true.
    RoomConJNI.STRU_CL_CRS_BCAST_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
