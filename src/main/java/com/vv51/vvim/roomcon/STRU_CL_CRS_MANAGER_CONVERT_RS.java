/*
 * Wraps a native struct with five fields behind a pointer, and forwards accessors, Pack, UnPack
 * and Serialize to RoomConJNI with the pointer and this object. Construction allocates and owns
 * the struct and registers this object through director_connect. delete frees an owned struct
 * once, and finalize calls it. The ownership flag and its two change methods decide which side
 * frees the memory.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_MANAGER_CONVERT_RS {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * With cMemoryOwn false the wrapper never frees the struct, even from finalize.
   */
  protected STRU_CL_CRS_MANAGER_CONVERT_RS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_MANAGER_CONVERT_RS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The native int result comes back unchanged for the buffer and size given.
   */
  public int Pack(byte[] szBuffer, int iSize) {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_Pack(swigCPtr, this, szBuffer, iSize);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize arSerialize) {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(arSerialize));
  }

  public int UnPack(byte[] szBuffer, int iSize) {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_UnPack(swigCPtr, this, szBuffer, iSize);
  }

  /**
   * The pointer and ownership are stored by the this(...) call before director_connect receives
   * them.
   */
  public STRU_CL_CRS_MANAGER_CONVERT_RS() {
    this(RoomConJNI.new_STRU_CL_CRS_MANAGER_CONVERT_RS(), true);
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Synchronized against concurrent frees. A zero pointer skips everything, and an unowned struct
   * is only forgotten, never freed.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_MANAGER_CONVERT_RS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ensures an owned struct is freed when the wrapper becomes unreachable without a delete call.
   */
  protected void finalize() {
    delete();
  }

  public short getMbyOper() {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_mbyOper_get(swigCPtr, this);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_mi64UserId_get(swigCPtr, this);
  }

  public int getMiPopdom() {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_miPopdom_get(swigCPtr, this);
  }

  public int getMiResult() {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_miResult_get(swigCPtr, this);
  }

  public int getMiRoomId() {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_miRoomId_get(swigCPtr, this);
  }

  public void setMbyOper(short value) {
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_mbyOper_set(swigCPtr, this, value);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_mi64UserId_set(swigCPtr, this, value);
  }

  public void setMiPopdom(int value) {
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_miPopdom_set(swigCPtr, this, value);
  }

  public void setMiResult(int value) {
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_miResult_set(swigCPtr, this, value);
  }

  public void setMiRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_miRoomId_set(swigCPtr, this, value);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this call, neither delete nor finalize frees the struct, and native code is told through
   * change_ownership with false.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_change_ownership(this, swigCPtr, false);
  }

  /**
   * Sets ownership true here and natively, so the next delete or finalize frees the struct.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RS_change_ownership(this, swigCPtr, true);
  }

}
