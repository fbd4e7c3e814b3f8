/*
 * Wraps a native record with MbyType, Mi64UserId, MiRoomId, MiStractId, Mi64MsgID, a short[]
 * MuszRole and the strings MacUserName, MszText and RoomName. Each accessor forwards the handle in
 * swigCPtr and this object to RoomConJNI, so values are read from and written to native memory on
 * every call. Init, Pack, UnPack and Serialize likewise act on the native record. The public
 * constructor allocates the record as owned. The swigCMemOwn flag, shared by delete, finalize and
 * the ownership methods, lets the record be freed at most once.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_BCAST_ID {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_BCAST_ID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_BCAST_ID obj) {
    // A null argument yields handle 0 instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void Init() {
    RoomConJNI.STRU_CL_CRS_BCAST_ID_Init(swigCPtr, this);
  }

  public int Pack(byte[] strBuff, int uiSize) {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_Pack(swigCPtr, this, strBuff, uiSize);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize apStandardSerialize) {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(apStandardSerialize));
  }

  public int UnPack(byte[] strBuff, int uiSize) {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_UnPack(swigCPtr, this, strBuff, uiSize);
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Example: after the public constructor swigCMemOwn is true, so the first delete frees the
      // record and zeroes the handle. A second delete, or a later finalize, finds swigCPtr at 0
      // and does nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_BCAST_ID(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_BCAST_ID_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // Setting the flag first means that delete and finalize will free the record from here on. On
    // an already deleted wrapper the handle passed is 0.
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_BCAST_ID_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void setMbyType(short value) {
    RoomConJNI.STRU_CL_CRS_BCAST_ID_mbyType_set(swigCPtr, this, value);
  }

  public short getMbyType() {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_mbyType_get(swigCPtr, this);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_BCAST_ID_mi64UserId_set(swigCPtr, this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_mi64UserId_get(swigCPtr, this);
  }

  public void setMiRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_BCAST_ID_miRoomId_set(swigCPtr, this, value);
  }

  public int getMiRoomId() {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_miRoomId_get(swigCPtr, this);
  }

  public void setMiStractId(int value) {
    RoomConJNI.STRU_CL_CRS_BCAST_ID_miStractId_set(swigCPtr, this, value);
  }

  public int getMiStractId() {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_miStractId_get(swigCPtr, this);
  }

  /**
   * No length or null check is made in Java; the array goes to RoomConJNI as given.
   */
  public void setMuszRole(short[] value) {
    RoomConJNI.STRU_CL_CRS_BCAST_ID_muszRole_set(swigCPtr, this, value);
  }

  public short[] getMuszRole() {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_muszRole_get(swigCPtr, this);
  }

  /**
   * The string goes to RoomConJNI as given, with no length or null check in Java; the same holds
   * for MszText and RoomName.
   */
  public void setMacUserName(String value) {
    RoomConJNI.STRU_CL_CRS_BCAST_ID_macUserName_set(swigCPtr, this, value);
  }

  public String getMacUserName() {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_macUserName_get(swigCPtr, this);
  }

  public void setMszText(String value) {
    RoomConJNI.STRU_CL_CRS_BCAST_ID_mszText_set(swigCPtr, this, value);
  }

  public String getMszText() {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_mszText_get(swigCPtr, this);
  }

  public void setRoomName(String value) {
    RoomConJNI.STRU_CL_CRS_BCAST_ID_RoomName_set(swigCPtr, this, value);
  }

  public String getRoomName() {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_RoomName_get(swigCPtr, this);
  }

  public void setMi64MsgID(long value) {
    RoomConJNI.STRU_CL_CRS_BCAST_ID_mi64MsgID_set(swigCPtr, this, value);
  }

  public long getMi64MsgID() {
    return RoomConJNI.STRU_CL_CRS_BCAST_ID_mi64MsgID_get(swigCPtr, this);
  }

  public STRU_CL_CRS_BCAST_ID() {
    this(RoomConJNI.new_STRU_CL_CRS_BCAST_ID(), true);
    // This runs only after this(...) has set swigCPtr, and it passes the current ownership flag
    // (true here) with the handle.
    RoomConJNI.STRU_CL_CRS_BCAST_ID_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
