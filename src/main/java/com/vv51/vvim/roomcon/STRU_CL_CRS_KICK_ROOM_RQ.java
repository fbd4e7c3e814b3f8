/*
 * Wraps one native kick-room request record for Java through RoomConJNI. Each getter and setter
 * forwards the address held in swigCPtr, so field values live in native memory rather than in Java
 * fields. Pack and UnPack hand a byte array and its length to native code and return its int
 * result, while Serialize passes the native address of a CStandardSerialize wrapper. The public
 * constructor allocates and owns the native record, and delete or finalize releases it.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_KICK_ROOM_RQ {
  /**
   * Native address of the wrapped record; it is zero after delete, and getCPtr also yields zero
   * for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native record; when false, delete only drops the address.
   */
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_KICK_ROOM_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_KICK_ROOM_RQ obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared first, so the delete that follows zeroes swigCPtr without freeing the
   * native record.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_change_ownership(this, swigCPtr, true);
  }

  public int Pack(byte[] pData, int length) {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_Pack(swigCPtr, this, pData, length);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize ss) {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(ss));
  }

  public int UnPack(byte[] pData, int length) {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_UnPack(swigCPtr, this, pData, length);
  }

  public long getMi64DstUserId() {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_mi64DstUserId_get(swigCPtr, this);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_mi64UserId_get(swigCPtr, this);
  }

  public int getMiRoomId() {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_miRoomId_get(swigCPtr, this);
  }

  public String getMszReason() {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_mszReason_get(swigCPtr, this);
  }

  public void setMi64DstUserId(long value) {
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_mi64DstUserId_set(swigCPtr, this, value);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_mi64UserId_set(swigCPtr, this, value);
  }

  public void setMiRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_miRoomId_set(swigCPtr, this, value);
  }

  public void setMszReason(String value) {
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_mszReason_set(swigCPtr, this, value);
  }

  public STRU_CL_CRS_KICK_ROOM_RQ() {
    this(RoomConJNI.new_STRU_CL_CRS_KICK_ROOM_RQ(), true);
    // Runs after the delegating constructor has stored the new address and set ownership to true,
    // so both values are already in place when passed here.
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_KICK_ROOM_RQ(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

}
