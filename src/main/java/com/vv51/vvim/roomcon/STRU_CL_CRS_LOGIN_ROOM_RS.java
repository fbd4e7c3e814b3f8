/*
 * Holds a pointer to a native struct and forwards every getter, setter, Pack, UnPack and Serialize
 * call to a RoomConJNI static method, passing both the pointer and this object. The public
 * constructor allocates the native struct and takes ownership of it. delete frees the struct at
 * most once, whether it is called directly or from finalize. The swigCMemOwn flag decides whether
 * delete releases native memory or only forgets the pointer. swigReleaseOwnership and
 * swigTakeOwnership change that flag here and report the change to native code.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_LOGIN_ROOM_RS {
  /**
   * True when this wrapper must free the native struct; delete reads it before freeing, and it is
   * cleared before the free happens.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native struct, or 0 once delete has run; getCPtr also yields 0 for a null
   * wrapper.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing address; with cMemoryOwn false the wrapper only views the struct, and delete
   * will never free it.
   */
  protected STRU_CL_CRS_LOGIN_ROOM_RS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_LOGIN_ROOM_RS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the caller's buffer and size straight to native code and returns the native int result
   * unchanged; UnPack and Serialize follow the same pattern.
   */
  public int Pack(byte[] szBuffer, int iSize) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_Pack(swigCPtr, this, szBuffer, iSize);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize arSerialize) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(arSerialize));
  }

  public int UnPack(byte[] szBuffer, int iSize) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_UnPack(swigCPtr, this, szBuffer, iSize);
  }

  /**
   * The this(...) call stores the new pointer and sets ownership to true first, so
   * director_connect receives both values already set together with this object.
   */
  public STRU_CL_CRS_LOGIN_ROOM_RS() {
    this(RoomConJNI.new_STRU_CL_CRS_LOGIN_ROOM_RS(), true);
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Synchronized so two threads cannot free the same pointer. Clearing the flag before the native
   * delete and zeroing the pointer afterwards turn every later call into a no-op.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_LOGIN_ROOM_RS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Runs when the collector reclaims the wrapper, so an owned struct that nobody deleted
   * explicitly is still freed.
   */
  protected void finalize() {
    delete();
  }

  public String getMacErrInfo() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_macErrInfo_get(swigCPtr, this);
  }

  public short getMbyResult() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mbyResult_get(swigCPtr, this);
  }

  public long getMi64CUMoney() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mi64CUMoney_get(swigCPtr, this);
  }

  public long getMi64Score() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mi64Score_get(swigCPtr, this);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mi64UserId_get(swigCPtr, this);
  }

  public int getMiRoleLeve() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_miRoleLeve_get(swigCPtr, this);
  }

  public int getMiUserPopdom() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_miUserPopdom_get(swigCPtr, this);
  }

  public int getMlRoomID() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mlRoomID_get(swigCPtr, this);
  }

  public String getMszVoiceIp() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mszVoiceIp_get(swigCPtr, this);
  }

  public int getMusVoicePort() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_musVoicePort_get(swigCPtr, this);
  }

  public short[] getMuszRole() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_muszRole_get(swigCPtr, this);
  }

  public void setMacErrInfo(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_macErrInfo_set(swigCPtr, this, value);
  }

  public void setMbyResult(short value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mbyResult_set(swigCPtr, this, value);
  }

  public void setMi64CUMoney(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mi64CUMoney_set(swigCPtr, this, value);
  }

  public void setMi64Score(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mi64Score_set(swigCPtr, this, value);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mi64UserId_set(swigCPtr, this, value);
  }

  public void setMiRoleLeve(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_miRoleLeve_set(swigCPtr, this, value);
  }

  public void setMiUserPopdom(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_miUserPopdom_set(swigCPtr, this, value);
  }

  public void setMlRoomID(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mlRoomID_set(swigCPtr, this, value);
  }

  public void setMszVoiceIp(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_mszVoiceIp_set(swigCPtr, this, value);
  }

  public void setMusVoicePort(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_musVoicePort_set(swigCPtr, this, value);
  }

  public void setMuszRole(short[] value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_muszRole_set(swigCPtr, this, value);
  }

  /**
   * Drops ownership before calling delete, so only the pointer is zeroed and the native struct
   * stays allocated.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Clears the local flag and reports false through change_ownership, so a later delete or
   * finalize leaves the struct allocated.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RS_change_ownership(this, swigCPtr, true);
  }

}
