/*
 * Holds a room id, a manager id and a user id in a native record that is reached only through
 * RoomConJNI calls keyed by a raw handle. The no-argument constructor allocates and owns the
 * record, and every getter and setter forwards to native code. Pack, UnPack and Serialize hand the
 * record to native encoding routines. The handle and the ownership flag decide whether delete
 * frees the record.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ {
  /**
   * Address of the native record, zero once delete has run; every accessor called after that
   * passes zero to the native side.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and repeatable: it frees the record only when owned, clearing the flag first,
   * then zeroes the handle either way, so finalize or a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setMlRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_mlRoomId_set(swigCPtr, this, value);
  }

  public int getMlRoomId() {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_mlRoomId_get(swigCPtr, this);
  }

  public void setMi64ManagerId(long value) {
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_mi64ManagerId_set(swigCPtr, this, value);
  }

  public long getMi64ManagerId() {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_mi64ManagerId_get(swigCPtr, this);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_mi64UserId_set(swigCPtr, this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_mi64UserId_get(swigCPtr, this);
  }
  
  public STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ() {
    // Runs after this(...) has stored the new handle and ownership flag, because the director link
    // is given both.
    this(RoomConJNI.new_STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ(), true);
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public int Pack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_Pack(swigCPtr, this, pBuf, dwBufLen);
  }

  public int UnPack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_UnPack(swigCPtr, this, pBuf, dwBufLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize Serial) {
    return RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(Serial));
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ_change_ownership(this, swigCPtr, true);
  }

  /**
   * Clearing ownership first makes delete drop the handle without freeing the native record.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
