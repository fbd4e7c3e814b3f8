/*
 * Holds the kick-room response record in native memory, with the same fields as the request plus
 * one int result field, reached through swigCPtr and RoomConJNI. Callers create it with the public
 * constructor, fill or read fields, move bytes with Pack or UnPack, and release it with delete;
 * finalize calls delete as a fallback.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_KICK_ROOM_RS {
  /**
   * Zero once delete has run; getCPtr returns this value, or zero for a null argument.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_KICK_ROOM_RS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_KICK_ROOM_RS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Both sides are updated: the Java flag decides whether delete frees the record, and the
    // native call receives the new ownership together with this wrapper.
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_change_ownership(this, swigCPtr, true);
  }

  /**
   * Passes pData and length straight to native code and returns the int result unchanged.
   */
  public int Pack(byte[] pData, int length) {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_Pack(swigCPtr, this, pData, length);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize ss) {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(ss));
  }

  public int UnPack(byte[] pData, int length) {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_UnPack(swigCPtr, this, pData, length);
  }

  public long getMi64DstUserId() {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_mi64DstUserId_get(swigCPtr, this);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_mi64UserId_get(swigCPtr, this);
  }

  /**
   * Read from the native record on every call, so after UnPack it reflects whatever the incoming
   * bytes set.
   */
  public int getMiResult() {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_miResult_get(swigCPtr, this);
  }

  public int getMiRoomId() {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_miRoomId_get(swigCPtr, this);
  }

  public String getMszReason() {
    return RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_mszReason_get(swigCPtr, this);
  }

  public void setMi64DstUserId(long value) {
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_mi64DstUserId_set(swigCPtr, this, value);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_mi64UserId_set(swigCPtr, this, value);
  }

  public void setMiResult(int value) {
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_miResult_set(swigCPtr, this, value);
  }

  public void setMiRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_miRoomId_set(swigCPtr, this, value);
  }

  public void setMszReason(String value) {
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_mszReason_set(swigCPtr, this, value);
  }

  public STRU_CL_CRS_KICK_ROOM_RS() {
    this(RoomConJNI.new_STRU_CL_CRS_KICK_ROOM_RS(), true);
    RoomConJNI.STRU_CL_CRS_KICK_ROOM_RS_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * The method is synchronized and guarded by the zero check, so a second call, or a call from
   * finalize after an explicit delete, does nothing. Ownership is cleared before the native free,
   * so this wrapper frees its record at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_KICK_ROOM_RS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Relies on the zero check in delete, so a wrapper that is already deleted is not freed again
   * when it is collected.
   */
  protected void finalize() {
    delete();
  }

}
