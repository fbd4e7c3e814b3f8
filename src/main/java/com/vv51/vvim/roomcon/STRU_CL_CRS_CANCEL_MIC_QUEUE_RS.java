/*
 * Carries the same room, manager and user ids as the cancel request plus an int result, all stored
 * in a native record addressed by a raw handle and reached only through RoomConJNI. The public
 * constructor allocates and owns the record and links it to this object. Pack, UnPack and
 * Serialize let native code encode or decode it. The ownership flag controls whether delete frees
 * the record or just forgets the handle.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_CANCEL_MIC_QUEUE_RS {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected STRU_CL_CRS_CANCEL_MIC_QUEUE_RS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, so callers can pass an absent object as a zero handle.
   */
  protected static long getCPtr(STRU_CL_CRS_CANCEL_MIC_QUEUE_RS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Only an owned record is freed, but the handle is zeroed in every case, so later accessor calls
   * pass 0 and repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_CANCEL_MIC_QUEUE_RS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setMlRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_mlRoomId_set(swigCPtr, this, value);
  }

  public int getMlRoomId() {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_mlRoomId_get(swigCPtr, this);
  }
  
  public void setMi64ManagerId(long value) {
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_mi64ManagerId_set(swigCPtr, this, value);
  }

  public long getMi64ManagerId() {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_mi64ManagerId_get(swigCPtr, this);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_mi64UserId_set(swigCPtr, this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_mi64UserId_get(swigCPtr, this);
  }
  
  public void setMiResult(int value) {
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_miResult_set(swigCPtr, this, value);
  }

  public int getMiResult() {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_miResult_get(swigCPtr, this);
  }

  public STRU_CL_CRS_CANCEL_MIC_QUEUE_RS() {
    this(RoomConJNI.new_STRU_CL_CRS_CANCEL_MIC_QUEUE_RS(), true);
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public int Pack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_Pack(swigCPtr, this, pBuf, dwBufLen);
  }

  public int UnPack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_UnPack(swigCPtr, this, pBuf, dwBufLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize Serial) {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(Serial));
  }

  public void swigReleaseOwnership() {
    // Once the flag is false, delete and finalize leave the native record alive, so it is no
    // longer freed from the Java side.
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RS_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
