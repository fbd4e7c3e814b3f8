/*
 * Wraps a natively allocated login request record with the same fields as
 * STRU_CRS_RMS_USER_LOGIN_RQ, plus mszMac2, mszHDSerial and mszVersion. The Java object keeps only
 * the native address and an ownership flag. Every accessor and the Pack, UnPack and Serialize
 * calls forward that address to RoomConJNI. The record is released by delete, either directly or
 * through finalize, and only when this wrapper owns it. Ownership can move to or from the native
 * side at runtime, and the no-arg constructor registers the object as a director.
 */
package com.vv51.vvim.roomcon;

public class STRU_CRS_RMS_USER_LOGIN_RQ_V2 {
  /**
   * Address of the native record, set to 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native record when it is deleted.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an address without allocating. Passing false leaves freeing to whoever else holds the
   * record.
   */
  protected STRU_CRS_RMS_USER_LOGIN_RQ_V2(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CRS_RMS_USER_LOGIN_RQ_V2 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and safe to repeat: once swigCPtr is 0, further calls return at once. An owner
   * clears its flag before the native free so the record cannot be freed twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CRS_RMS_USER_LOGIN_RQ_V2(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigReleaseOwnership() {
    // After this, delete only drops the address, because the native side is now told it owns the
    // record.
    swigCMemOwn = false;
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // Makes this wrapper free the record on delete, and updates the native side to match.
    swigCMemOwn = true;
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership before delete makes the disconnect forget the record rather than free it.
    swigCMemOwn = false;
    delete();
  }

  public STRU_CRS_RMS_USER_LOGIN_RQ_V2() {
    this(RoomConJNI.new_STRU_CRS_RMS_USER_LOGIN_RQ_V2(), true);
    // Needs the address already stored by this(...), which is why it comes after that call.
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public int Pack(byte[] pack, int maxLen) {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_Pack(swigCPtr, this, pack, maxLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize serialize) {
    // The serializer is passed as its native address obtained from its getCPtr, not as a Java
    // object.
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(serialize));
  }

  public int UnPack(byte[] pack, int len) {
    // The bytes and len go straight to native code, which reads the fields into this record. The
    // int result is returned as the native side gives it.
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_UnPack(swigCPtr, this, pack, len);
  }

  public void setMi64UserId(long value) {
    // Each setter writes into the native record at once, and each getter call reads it again from
    // native code. No field value is kept on the Java side.
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mi64UserId_set(swigCPtr, this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mi64UserId_get(swigCPtr, this);
  }

  public void setMszMac(String value) {
    // String conversion to and from the native field is done inside the RoomConJNI call.
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszMac_set(swigCPtr, this, value);
  }

  public String getMszMac() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszMac_get(swigCPtr, this);
  }

  public void setMlRoomID(int value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mlRoomID_set(swigCPtr, this, value);
  }

  public int getMlRoomID() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mlRoomID_get(swigCPtr, this);
  }

  public void setMszUserPwd(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszUserPwd_set(swigCPtr, this, value);
  }

  public String getMszUserPwd() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszUserPwd_get(swigCPtr, this);
  }

  public void setMszIP(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszIP_set(swigCPtr, this, value);
  }

  public String getMszIP() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszIP_get(swigCPtr, this);
  }

  public void setMszRoomPwd(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszRoomPwd_set(swigCPtr, this, value);
  }

  public String getMszRoomPwd() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszRoomPwd_get(swigCPtr, this);
  }

  public void setMszMac2(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszMac2_set(swigCPtr, this, value);
  }

  public String getMszMac2() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszMac2_get(swigCPtr, this);
  }

  public void setMszHDSerial(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszHDSerial_set(swigCPtr, this, value);
  }

  public String getMszHDSerial() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszHDSerial_get(swigCPtr, this);
  }

  public void setMszVersion(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszVersion_set(swigCPtr, this, value);
  }

  public String getMszVersion() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V2_mszVersion_get(swigCPtr, this);
  }

}
