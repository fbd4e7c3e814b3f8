/*
 * Wraps a native struct with three fields behind a pointer. Every accessor, along with Pack,
 * UnPack and Serialize, forwards that pointer and this object to RoomConJNI. The public
 * constructor allocates and owns the struct, delete frees it once, and finalize calls delete so an
 * owned struct is released even without an explicit call.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_MANAGER_CONVERT_RQ {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Stores the given address; ownership false means delete only zeroes the pointer.
   */
  protected STRU_CL_CRS_MANAGER_CONVERT_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_MANAGER_CONVERT_RQ obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the native int result as is, for the caller's buffer and the iSize it passes.
   */
  public int Pack(byte[] szBuffer, int iSize) {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_Pack(swigCPtr, this, szBuffer, iSize);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize arSerialize) {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(arSerialize));
  }

  public int UnPack(byte[] szBuffer, int iSize) {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_UnPack(swigCPtr, this, szBuffer, iSize);
  }

  /**
   * The delegated constructor sets the pointer and ownership to true before director_connect links
   * the native instance to this object.
   */
  public STRU_CL_CRS_MANAGER_CONVERT_RQ() {
    this(RoomConJNI.new_STRU_CL_CRS_MANAGER_CONVERT_RQ(), true);
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * The flag is reset before the native free and the pointer zeroed after it, so repeat calls from
   * user code or finalize are no-ops.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_MANAGER_CONVERT_RQ(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public short getMbyOper() {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_mbyOper_get(swigCPtr, this);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_mi64UserId_get(swigCPtr, this);
  }

  public int getMiRoomId() {
    return RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_miRoomId_get(swigCPtr, this);
  }

  public void setMbyOper(short value) {
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_mbyOper_set(swigCPtr, this, value);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_mi64UserId_set(swigCPtr, this, value);
  }

  public void setMiRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_miRoomId_set(swigCPtr, this, value);
  }

  /**
   * Forgets the pointer without freeing the native struct, because ownership is dropped before
   * delete runs.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_MANAGER_CONVERT_RQ_change_ownership(this, swigCPtr, true);
  }

}
