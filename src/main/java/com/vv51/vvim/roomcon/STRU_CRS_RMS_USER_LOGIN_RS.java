/*
 * Wraps a natively allocated user-login response record, carrying fields such as the result,
 * money, score, level, nickname, role array and photo count. The Java object holds only the native
 * address and an ownership flag. Every accessor and the Pack, UnPack and Serialize calls pass that
 * address and this object to RoomConJNI. The flag decides whether delete, called directly or from
 * finalize, frees the record. Ownership can be handed to or taken from the native side, and the
 * public constructor allocates an owned record and registers it as a director.
 */
package com.vv51.vvim.roomcon;

public class STRU_CRS_RMS_USER_LOGIN_RS {
  /**
   * Native address of the response record. It becomes 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the record.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an address without allocating anything. cMemoryOwn sets who frees the record.
   */
  protected STRU_CRS_RMS_USER_LOGIN_RS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CRS_RMS_USER_LOGIN_RS obj) {
    // A null wrapper yields address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    // Frees an owned record during garbage collection if delete was never called.
    delete();
  }

  /**
   * Synchronized and repeatable: once swigCPtr is 0, nothing happens. An owning wrapper clears its
   * flag before the native free, and a non-owning one just drops the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CRS_RMS_USER_LOGIN_RS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigReleaseOwnership() {
    // From here on, delete will not free the record. The native side is told about the change
    // through change_ownership.
    swigCMemOwn = false;
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // Makes this wrapper free the record on delete, and tells the native side.
    swigCMemOwn = true;
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // With ownership cleared first, the delete that follows forgets the record instead of freeing
    // it.
    swigCMemOwn = false;
    delete();
  }

  public STRU_CRS_RMS_USER_LOGIN_RS() {
    this(RoomConJNI.new_STRU_CRS_RMS_USER_LOGIN_RS(), true);
    // Uses the address and ownership flag already stored by this(...), so it must run after that
    // call.
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public int Pack(byte[] pack, int maxLen) {
    // No bounds check here. pack and maxLen go straight to native code, and its int result is
    // returned unchanged.
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_Pack(swigCPtr, this, pack, maxLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize serialize) {
    // The serializer crosses the JNI boundary as its native address from its getCPtr.
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(serialize));
  }

  public int UnPack(byte[] pack, int len) {
    // Reads len bytes of pack into this native record, which is typically how a received response
    // is filled in.
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_UnPack(swigCPtr, this, pack, len);
  }

  public void setMi64UserId(long value) {
    // Each setter writes the native field at once, and each getter call reads it again through
    // RoomConJNI. No field is stored in Java.
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mi64UserId_set(swigCPtr, this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mi64UserId_get(swigCPtr, this);
  }

  public void setMlRoomID(int value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mlRoomID_set(swigCPtr, this, value);
  }

  public int getMlRoomID() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mlRoomID_get(swigCPtr, this);
  }

  public void setMbyResult(short value) {
    // The result code is carried as a short on the Java side of this call.
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mbyResult_set(swigCPtr, this, value);
  }

  public short getMbyResult() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mbyResult_get(swigCPtr, this);
  }

  public void setMi64Money(long value) {
    // Money and score cross as 64-bit longs, matching the i64 prefix of the native field names.
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mi64Money_set(swigCPtr, this, value);
  }

  public long getMi64Money() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mi64Money_get(swigCPtr, this);
  }

  public void setMi64Score(long value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mi64Score_set(swigCPtr, this, value);
  }

  public long getMi64Score() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mi64Score_get(swigCPtr, this);
  }

  public void setMiOrder(int value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_miOrder_set(swigCPtr, this, value);
  }

  public int getMiOrder() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_miOrder_get(swigCPtr, this);
  }

  public void setMiLevel(int value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_miLevel_set(swigCPtr, this, value);
  }

  public int getMiLevel() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_miLevel_get(swigCPtr, this);
  }

  public void setMacNickName(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_macNickName_set(swigCPtr, this, value);
  }

  public String getMacNickName() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_macNickName_get(swigCPtr, this);
  }

  public void setMuszRole(short[] value) {
    // The role array is handed to native code as a short[]. This method does not check its length.
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_muszRole_set(swigCPtr, this, value);
  }

  public short[] getMuszRole() {
    // Returns a short[] built by the native call from the record's role field.
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_muszRole_get(swigCPtr, this);
  }

  public void setMiPopdom(int value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_miPopdom_set(swigCPtr, this, value);
  }

  public int getMiPopdom() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_miPopdom_get(swigCPtr, this);
  }

  public void setMiPropID(int value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_miPropID_set(swigCPtr, this, value);
  }

  public int getMiPropID() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_miPropID_get(swigCPtr, this);
  }

  public void setMiSceneID(int value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_miSceneID_set(swigCPtr, this, value);
  }

  public int getMiSceneID() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_miSceneID_get(swigCPtr, this);
  }

  public void setMwPhotoNum(int value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mwPhotoNum_set(swigCPtr, this, value);
  }

  public int getMwPhotoNum() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RS_mwPhotoNum_get(swigCPtr, this);
  }

}
