/*
 * Wraps a native record holding a chatroom id, an int length and a string payload, each read and
 * written through RoomConJNI using this object's raw handle. The constructor creates and owns the
 * record and links it to this object. Pack, UnPack and Serialize delegate encoding to native code,
 * and delete or finalize release the record.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_DATA_HEAD {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected STRU_CL_CRS_DATA_HEAD(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(STRU_CL_CRS_DATA_HEAD obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The native free happens only here, after the flag is cleared, so it cannot run twice.
        RoomConJNI.delete_STRU_CL_CRS_DATA_HEAD(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setMlChatroomID(int value) {
    RoomConJNI.STRU_CL_CRS_DATA_HEAD_mlChatroomID_set(swigCPtr, this, value);
  }

  public int getMlChatroomID() {
    return RoomConJNI.STRU_CL_CRS_DATA_HEAD_mlChatroomID_get(swigCPtr, this);
  }

  /**
   * Set independently of mpData; this class does not derive either value from the other, so
   * callers set both.
   */
  public void setMwDataLen(int value) {
    RoomConJNI.STRU_CL_CRS_DATA_HEAD_mwDataLen_set(swigCPtr, this, value);
  }

  public int getMwDataLen() {
    return RoomConJNI.STRU_CL_CRS_DATA_HEAD_mwDataLen_get(swigCPtr, this);
  }

  public void setMpData(String value) {
    RoomConJNI.STRU_CL_CRS_DATA_HEAD_mpData_set(swigCPtr, this, value);
  }

  public String getMpData() {
    return RoomConJNI.STRU_CL_CRS_DATA_HEAD_mpData_get(swigCPtr, this);
  }

  public STRU_CL_CRS_DATA_HEAD() {
    this(RoomConJNI.new_STRU_CL_CRS_DATA_HEAD(), true);
    RoomConJNI.STRU_CL_CRS_DATA_HEAD_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public int Pack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_DATA_HEAD_Pack(swigCPtr, this, pBuf, dwBufLen);
  }

  public int UnPack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_DATA_HEAD_UnPack(swigCPtr, this, pBuf, dwBufLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize Serial) {
    return RoomConJNI.STRU_CL_CRS_DATA_HEAD_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(Serial));
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_DATA_HEAD_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_DATA_HEAD_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // Disowns before deleting, so only the Java handle is dropped and the native record survives.
    swigCMemOwn = false;
    delete();
  }

}
