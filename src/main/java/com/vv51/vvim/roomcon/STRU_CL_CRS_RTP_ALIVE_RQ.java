/*
 * Holds a native record with a room ID, a 64-bit user ID and a current-state value, each read and
 * written by its own RoomConJNI call on the stored address. Instances made with the public
 * constructor own the record. Pack, UnPack and Serialize hand the address to native code, and
 * delete frees the record at most once and only while it is owned.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_RTP_ALIVE_RQ {
  /**
   * Address of the native record; every call below passes it together with this object.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_RTP_ALIVE_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_RTP_ALIVE_RQ obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] byBuffer, int iBufferLen) {
    return RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_Pack(swigCPtr, this, byBuffer, iBufferLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize objSerialize) {
    return RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(objSerialize));
  }

  public int UnPack(byte[] byBuffer, int iBufferLen) {
    return RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_UnPack(swigCPtr, this, byBuffer, iBufferLen);
  }

  /**
   * Frees only when the address is nonzero and this wrapper owns the record. Otherwise it just
   * drops the address, leaving the record to whoever owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_RTP_ALIVE_RQ(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setMlRoomID(int value) {
    RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_mlRoomID_set(swigCPtr, this, value);
  }

  public int getMlRoomID() {
    return RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_mlRoomID_get(swigCPtr, this);
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_mi64UserID_set(swigCPtr, this, value);
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_mi64UserID_get(swigCPtr, this);
  }

  public void setMusCurrentState(int value) {
    RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_musCurrentState_set(swigCPtr, this, value);
  }

  public int getMusCurrentState() {
    return RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_musCurrentState_get(swigCPtr, this);
  }

  public STRU_CL_CRS_RTP_ALIVE_RQ() {
    this(RoomConJNI.new_STRU_CL_CRS_RTP_ALIVE_RQ(), true);
    RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Release and take ownership update the Java flag and tell the native side through
   * change_ownership; only the Java flag decides whether delete frees the record.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_RTP_ALIVE_RQ_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
