/*
 * Wraps a native record carrying a 64-bit user ID and an enter result code, both read and written
 * through RoomConJNI on the held address. Pack writes the fields into a caller buffer and UnPack
 * reads them from one, with native code deciding the layout and the int returned. Ownership of the
 * record follows swigCMemOwn: it is set by the public constructor, moved by the two ownership
 * methods and consumed by delete.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_RTP_ENTER_RS {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address without allocating; cMemoryOwn decides whether this wrapper frees it
   * on delete.
   */
  protected STRU_CL_CRS_RTP_ENTER_RS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_RTP_ENTER_RS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] byBuffer, int iBufferLen) {
    return RoomConJNI.STRU_CL_CRS_RTP_ENTER_RS_Pack(swigCPtr, this, byBuffer, iBufferLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize objSerialize) {
    return RoomConJNI.STRU_CL_CRS_RTP_ENTER_RS_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(objSerialize));
  }

  public int UnPack(byte[] byBuffer, int iBufferLen) {
    return RoomConJNI.STRU_CL_CRS_RTP_ENTER_RS_UnPack(swigCPtr, this, byBuffer, iBufferLen);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_RTP_ENTER_RS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Relies on delete zeroing the address, so running after an explicit delete does nothing.
   */
  protected void finalize() {
    delete();
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_RTP_ENTER_RS_mi64UserID_set(swigCPtr, this, value);
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_RTP_ENTER_RS_mi64UserID_get(swigCPtr, this);
  }

  public void setMusEnterResult(int value) {
    RoomConJNI.STRU_CL_CRS_RTP_ENTER_RS_musEnterResult_set(swigCPtr, this, value);
  }

  public int getMusEnterResult() {
    return RoomConJNI.STRU_CL_CRS_RTP_ENTER_RS_musEnterResult_get(swigCPtr, this);
  }

  /**
   * The native allocation happens in the this(...) call, so swigCPtr and swigCMemOwn are already
   * set when director_connect reads them.
   */
  public STRU_CL_CRS_RTP_ENTER_RS() {
    this(RoomConJNI.new_STRU_CL_CRS_RTP_ENTER_RS(), true);
    RoomConJNI.STRU_CL_CRS_RTP_ENTER_RS_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_RTP_ENTER_RS_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_RTP_ENTER_RS_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
