/*
 * Wraps a natively allocated user-login request record in a Java object that holds only the
 * record's address in swigCPtr. Every getter and setter, and the Pack, UnPack and Serialize calls,
 * pass that address and this object to RoomConJNI, so field values live only in native memory.
 * swigCMemOwn decides whether delete, called directly or from finalize, frees that memory. The
 * public constructor allocates a new record, owns it, and connects it as a director.
 */
package com.vv51.vvim.roomcon;

public class STRU_CRS_RMS_USER_LOGIN_RQ {
  /**
   * Native address of the record. It is 0 after delete, or when the wrapper holds no record.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address without allocating anything. With cMemoryOwn true, this object
   * becomes responsible for freeing the record.
   */
  protected STRU_CRS_RMS_USER_LOGIN_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CRS_RMS_USER_LOGIN_RQ obj) {
    // A null wrapper becomes address 0 for native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The first call sets swigCPtr to 0, so later calls and finalize do nothing. Ownership is
   * cleared before the native free. A wrapper that does not own the record only forgets the
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CRS_RMS_USER_LOGIN_RQ(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigReleaseOwnership() {
    // Stops Java from freeing the record and reports the change to the native side through
    // change_ownership. The address itself stays unchanged.
    swigCMemOwn = false;
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first means the following delete forgets the address without freeing the
    // record.
    swigCMemOwn = false;
    delete();
  }

  public STRU_CRS_RMS_USER_LOGIN_RQ() {
    this(RoomConJNI.new_STRU_CRS_RMS_USER_LOGIN_RQ(), true);
    // This runs after this(...) has stored the new address, so the address and the ownership flag
    // (true) passed here are the ones just set.
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public int Pack(byte[] pack, int maxLen) {
    // No bounds check is done here. pack and maxLen go to native code together with the record's
    // address, and the native int result is returned unchanged.
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_Pack(swigCPtr, this, pack, maxLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize serialize) {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(serialize));
  }

  public int UnPack(byte[] pack, int len) {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_UnPack(swigCPtr, this, pack, len);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mi64UserId_set(swigCPtr, this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mi64UserId_get(swigCPtr, this);
  }

  public void setMszMac(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mszMac_set(swigCPtr, this, value);
  }

  public String getMszMac() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mszMac_get(swigCPtr, this);
  }

  public void setMlRoomID(int value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mlRoomID_set(swigCPtr, this, value);
  }

  public int getMlRoomID() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mlRoomID_get(swigCPtr, this);
  }

  public void setMszUserPwd(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mszUserPwd_set(swigCPtr, this, value);
  }

  public String getMszUserPwd() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mszUserPwd_get(swigCPtr, this);
  }

  public void setMszIP(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mszIP_set(swigCPtr, this, value);
  }

  public String getMszIP() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mszIP_get(swigCPtr, this);
  }

  public void setMszRoomPwd(String value) {
    RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mszRoomPwd_set(swigCPtr, this, value);
  }

  public String getMszRoomPwd() {
    return RoomConJNI.STRU_CRS_RMS_USER_LOGIN_RQ_mszRoomPwd_get(swigCPtr, this);
  }

}
