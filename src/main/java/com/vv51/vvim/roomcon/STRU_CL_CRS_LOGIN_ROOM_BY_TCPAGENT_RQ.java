/*
 * Wraps one native login request record with seventeen fields: seven strings, two shorts, five
 * ints and three longs. Each getter and setter forwards the address in swigCPtr, together with
 * this wrapper, to RoomConJNI. Nothing is cached in Java, so every getter reflects the native
 * record at the moment of the call. The lifecycle matches the other records: the public
 * constructor allocates and owns the record, Pack or UnPack move bytes, and delete or finalize
 * release it.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ {
  /**
   * Native address of the record, passed unchanged by every accessor below; delete sets it to
   * zero.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native record or only forgets its address; the ownership
   * methods and swigDirectorDisconnect change it.
   */
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    // Stores the given address and ownership without allocating anything; only the public
    // constructor creates a new native record.
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ obj) {
    // Lets code elsewhere in the package pass this record to native calls; a null argument maps to
    // address zero.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first means the delete below drops the address but leaves the native
    // record alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // The Java flag is updated before the native call, so a later delete already follows the new
    // ownership.
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_change_ownership(this, swigCPtr, true);
  }

  /**
   * Passes pData and length straight to native code and returns its int result unchanged.
   */
  public int Pack(byte[] pData, int length) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_Pack(swigCPtr, this, pData, length);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize ss) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(ss));
  }

  /**
   * Counterpart of Pack; because no field is mirrored in Java, the getters read whatever this call
   * leaves in the native record.
   */
  public int UnPack(byte[] pData, int length) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_UnPack(swigCPtr, this, pData, length);
  }

  public String getMacNickName() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_macNickName_get(swigCPtr, this);
  }

  public String getMacPassword() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_macPassword_get(swigCPtr, this);
  }

  public String getMacUserPwd() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_macUserPwd_get(swigCPtr, this);
  }

  public String getMacVersion() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_macVersion_get(swigCPtr, this);
  }

  /**
   * Both by-prefixed fields cross JNI as Java short values, and their setters take short as well.
   */
  public short getMbyNetType() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mbyNetType_get(swigCPtr, this);
  }

  public short getMbySource() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mbySource_get(swigCPtr, this);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mi64UserId_get(swigCPtr, this);
  }

  public int getMlRoomID() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mlRoomID_get(swigCPtr, this);
  }

  public int getMlUserState() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mlUserState_get(swigCPtr, this);
  }

  public String getMszHDSerial() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mszHDSerial_get(swigCPtr, this);
  }

  public String getMszMac() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mszMac_get(swigCPtr, this);
  }

  public String getMszMac2() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mszMac2_get(swigCPtr, this);
  }

  /**
   * Both ul-prefixed address fields are read and written as Java long.
   */
  public long getMulClientIpAddr() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mulClientIpAddr_get(swigCPtr, this);
  }

  public long getMulRoomIpAddr() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mulRoomIpAddr_get(swigCPtr, this);
  }

  public int getMwClientPort() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mwClientPort_get(swigCPtr, this);
  }

  public int getMwPhotoNum() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mwPhotoNum_get(swigCPtr, this);
  }

  public int getMwRoomPort() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mwRoomPort_get(swigCPtr, this);
  }

  public void setMacNickName(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_macNickName_set(swigCPtr, this, value);
  }

  public void setMacPassword(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_macPassword_set(swigCPtr, this, value);
  }

  public void setMacUserPwd(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_macUserPwd_set(swigCPtr, this, value);
  }

  public void setMacVersion(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_macVersion_set(swigCPtr, this, value);
  }

  public void setMbyNetType(short value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mbyNetType_set(swigCPtr, this, value);
  }

  public void setMbySource(short value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mbySource_set(swigCPtr, this, value);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mi64UserId_set(swigCPtr, this, value);
  }

  public void setMlRoomID(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mlRoomID_set(swigCPtr, this, value);
  }

  public void setMlUserState(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mlUserState_set(swigCPtr, this, value);
  }

  public void setMszHDSerial(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mszHDSerial_set(swigCPtr, this, value);
  }

  public void setMszMac(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mszMac_set(swigCPtr, this, value);
  }

  public void setMszMac2(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mszMac2_set(swigCPtr, this, value);
  }

  public void setMulClientIpAddr(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mulClientIpAddr_set(swigCPtr, this, value);
  }

  public void setMulRoomIpAddr(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mulRoomIpAddr_set(swigCPtr, this, value);
  }

  public void setMwClientPort(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mwClientPort_set(swigCPtr, this, value);
  }

  public void setMwPhotoNum(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mwPhotoNum_set(swigCPtr, this, value);
  }

  public void setMwRoomPort(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_mwRoomPort_set(swigCPtr, this, value);
  }

  public STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ() {
    // Allocates a new native record and takes ownership of it, so delete or finalize will free it.
    this(RoomConJNI.new_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ(), true);
    // Uses the address and ownership flag that the delegating constructor has just stored.
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native free, so a repeated delete cannot reach this branch
      // again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ(swigCPtr);
      }
      // Zeroed whether or not this wrapper owned the record, so later calls to delete do nothing.
      swigCPtr = 0;
    }
  }

  /**
   * Safe to reach after an explicit delete, because delete checks for a zero address first.
   */
  protected void finalize() {
    delete();
  }

}
