/*
 * Wraps a native record holding a room ID and a 64-bit user ID, with getters and setters that call
 * RoomConJNI on the stored address. The public constructor allocates and owns the record, and
 * Pack, UnPack and Serialize delegate to native code. Freeing happens only in delete, guarded by
 * both a nonzero address and the ownership flag.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_RTP_EXIT_RQ {
  /**
   * Zero means no native record is attached, either after delete or for a wrapper built around
   * address 0.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_RTP_EXIT_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_RTP_EXIT_RQ obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] byBuffer, int iBufferLen) {
    return RoomConJNI.STRU_CL_CRS_RTP_EXIT_RQ_Pack(swigCPtr, this, byBuffer, iBufferLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize objSerialize) {
    return RoomConJNI.STRU_CL_CRS_RTP_EXIT_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(objSerialize));
  }

  public int UnPack(byte[] byBuffer, int iBufferLen) {
    return RoomConJNI.STRU_CL_CRS_RTP_EXIT_RQ_UnPack(swigCPtr, this, byBuffer, iBufferLen);
  }

  /**
   * Example: for an owned wrapper at address A, the first call clears the flag, frees A and sets
   * the address to 0; a second call sees 0 and returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_RTP_EXIT_RQ(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setMlRoomID(int value) {
    RoomConJNI.STRU_CL_CRS_RTP_EXIT_RQ_mlRoomID_set(swigCPtr, this, value);
  }

  public int getMlRoomID() {
    return RoomConJNI.STRU_CL_CRS_RTP_EXIT_RQ_mlRoomID_get(swigCPtr, this);
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_RTP_EXIT_RQ_mi64UserID_set(swigCPtr, this, value);
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_RTP_EXIT_RQ_mi64UserID_get(swigCPtr, this);
  }

  public STRU_CL_CRS_RTP_EXIT_RQ() {
    this(RoomConJNI.new_STRU_CL_CRS_RTP_EXIT_RQ(), true);
    RoomConJNI.STRU_CL_CRS_RTP_EXIT_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Leaves the address in place, so getters still reach the record after ownership moves to native
   * code.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_RTP_EXIT_RQ_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_RTP_EXIT_RQ_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
