/*
 * Wraps a natively allocated login request record with the STRU_CRS_RMS_USER_LOGIN_RQ_V2 fields
 * plus mszPcId. The Java object holds just the native address and an ownership flag, and
 * RoomConJNI does all reads, writes and packing against that address. This class has no director
 * connection and no ownership-transfer methods, so ownership is fixed when the object is
 * constructed. The record is freed by delete or finalize only if this wrapper owns it.
 */
package com.vv51.vvim.roomcon;

public class STRU_CRS_RMS_USER_LOGIN_RQ_V3 {
  /**
   * Native address of the record. delete resets it to 0.
   */
  private transient long swigCPtr;
  /**
   * Set once by the constructor. It changes only when delete clears it before freeing.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address. An owning wrapper frees the record when deleted, and a non-owning
   * one never does.
   */
  protected STRU_CRS_RMS_USER_LOGIN_RQ_V3(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CRS_RMS_USER_LOGIN_RQ_V3 obj) {
    // Maps a null wrapper to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    // Lets garbage collection release an owned record that was never deleted explicitly.
    delete();
  }

  /**
   * After the first call swigCPtr is 0, so repeated calls, or finalize after an explicit delete,
   * do nothing. The ownership flag is cleared before the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CRS_RMS_USER_LOGIN_RQ_V3(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public STRU_CRS_RMS_USER_LOGIN_RQ_V3() {
    // Allocates a fresh native record and takes ownership of it (true). No director hookup
    // follows.
    this(RoomConJNI.new_STRU_CRS_RMS_USER_LOGIN_RQ_V3(), true);
  }

  public int Pack(byte[] pack, int maxLen) {
    // pack and maxLen reach native code unchecked, and the native int result is returned as is.
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_Pack(swigCPtr, this, pack, maxLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize serialize) {
    // The serializer is passed as its native address from its own getCPtr.
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(serialize));
  }

  public int UnPack(byte[] pack, int len) {
    // Reads len bytes of pack into this native record through RoomConJNI.
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_UnPack(swigCPtr, this, pack, len);
  }

  public void setMi64UserId(long value) {
    // Accessors keep no Java-side copy. Each call goes to the native field through swigCPtr.
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mi64UserId_set(swigCPtr, this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mi64UserId_get(swigCPtr, this);
  }

  public void setMszMac(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszMac_set(swigCPtr, this, value);
  }

  public String getMszMac() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszMac_get(swigCPtr, this);
  }

  public void setMlRoomID(int value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mlRoomID_set(swigCPtr, this, value);
  }

  public int getMlRoomID() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mlRoomID_get(swigCPtr, this);
  }

  public void setMszUserPwd(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszUserPwd_set(swigCPtr, this, value);
  }

  public String getMszUserPwd() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszUserPwd_get(swigCPtr, this);
  }

  public void setMszIP(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszIP_set(swigCPtr, this, value);
  }

  public String getMszIP() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszIP_get(swigCPtr, this);
  }

  public void setMszRoomPwd(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszRoomPwd_set(swigCPtr, this, value);
  }

  public String getMszRoomPwd() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszRoomPwd_get(swigCPtr, this);
  }

  public void setMszMac2(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszMac2_set(swigCPtr, this, value);
  }

  public String getMszMac2() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszMac2_get(swigCPtr, this);
  }

  public void setMszHDSerial(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszHDSerial_set(swigCPtr, this, value);
  }

  public String getMszHDSerial() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszHDSerial_get(swigCPtr, this);
  }

  public void setMszVersion(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszVersion_set(swigCPtr, this, value);
  }

  public String getMszVersion() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszVersion_get(swigCPtr, this);
  }

  public void setMszPcId(String value) {
    // Like the other string fields, the string goes straight to the native record in one JNI call.
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszPcId_set(swigCPtr, this, value);
  }

  public String getMszPcId() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_V3_mszPcId_get(swigCPtr, this);
  }

}
