/*
 * Keeps a room id, a user id, two reserved int fields, a short type and a string in a native
 * record addressed by a raw handle, with every accessor forwarding to RoomConJNI. The public
 * constructor allocates the record, owns it and links it back to this object. Pack, UnPack and
 * Serialize pass the record to native encoding code. delete, finalize and the two ownership
 * methods together decide whether the Java side frees the record.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_COMP_ENV {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected STRU_CL_CRS_COMP_ENV(long cPtr, boolean cMemoryOwn) {
    // Used by the public constructor and, being protected, by subclasses or package code to wrap
    // an existing handle; with cMemoryOwn false, delete will not free the record unless ownership
    // is taken later.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(STRU_CL_CRS_COMP_ENV obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Frees an owned record when the object is collected if delete was never called explicitly.
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_COMP_ENV(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setMlRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_COMP_ENV_mlRoomId_set(swigCPtr, this, value);
  }

  public int getMlRoomId() {
    return RoomConJNI.STRU_CL_CRS_COMP_ENV_mlRoomId_get(swigCPtr, this);
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_COMP_ENV_mi64UserID_set(swigCPtr, this, value);
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_COMP_ENV_mi64UserID_get(swigCPtr, this);
  }

  public void setMi64Reserved(int value) {
    RoomConJNI.STRU_CL_CRS_COMP_ENV_mi64Reserved_set(swigCPtr, this, value);
  }

  public int getMi64Reserved() {
    return RoomConJNI.STRU_CL_CRS_COMP_ENV_mi64Reserved_get(swigCPtr, this);
  }

  public void setMi64Reserved2(int value) {
    RoomConJNI.STRU_CL_CRS_COMP_ENV_mi64Reserved2_set(swigCPtr, this, value);
  }

  public int getMi64Reserved2() {
    return RoomConJNI.STRU_CL_CRS_COMP_ENV_mi64Reserved2_get(swigCPtr, this);
  }

  public void setMbyType(short value) {
    RoomConJNI.STRU_CL_CRS_COMP_ENV_mbyType_set(swigCPtr, this, value);
  }

  public short getMbyType() {
    return RoomConJNI.STRU_CL_CRS_COMP_ENV_mbyType_get(swigCPtr, this);
  }

  public void setMszEnv(String value) {
    RoomConJNI.STRU_CL_CRS_COMP_ENV_mszEnv_set(swigCPtr, this, value);
  }

  public String getMszEnv() {
    return RoomConJNI.STRU_CL_CRS_COMP_ENV_mszEnv_get(swigCPtr, this);
  }

  public STRU_CL_CRS_COMP_ENV() {
    this(RoomConJNI.new_STRU_CL_CRS_COMP_ENV(), true);
    RoomConJNI.STRU_CL_CRS_COMP_ENV_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public int Pack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_COMP_ENV_Pack(swigCPtr, this, pBuf, dwBufLen);
  }

  public int UnPack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_COMP_ENV_UnPack(swigCPtr, this, pBuf, dwBufLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize Serial) {
    return RoomConJNI.STRU_CL_CRS_COMP_ENV_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(Serial));
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_COMP_ENV_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // Sets the Java flag and tells the native side, so delete and finalize will free the record
    // again.
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_COMP_ENV_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
