/*
 * Puts a Java proxy in front of a native login-request struct for entering a room by TCP agent.
 * The object stores only the struct's address and whether it must free it. It uses the same
 * wrapper scheme and field accessors as STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3, plus three more:
 * mszSPcId, mbyVersion and mbyAbility. Each field is again reached through a get/set pair in
 * RoomConJNI, and Pack, UnPack and Serialize work natively on the whole struct. The lifecycle is
 * construct, use, then delete (directly, through finalize or through swigDirectorDisconnect), and
 * swigReleaseOwnership and swigTakeOwnership move the duty to free between Java and native code.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4 {
  /**
   * Address of the native struct. It is 0 before wrapping a real pointer and after delete, and
   * accessors forward it without checking.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete calls the native destructor or only drops the address.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an address made elsewhere without allocating. With cMemoryOwn false, delete never frees
   * it.
   */
  protected STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so native calls receive a null struct pointer rather than a Java
   * exception being raised here.
   */
  protected static long getCPtr(STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Forwards the buffer and the caller's length, not pBuf.length, with this struct's address, and
   * returns whatever int the native Pack yields.
   */
  public int Pack(byte[] pBuf, int nBufLen) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_Pack(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, pBuf, nBufLen);
  }

  /**
   * The serializer wrapper is reduced to its own native address before the call. A null serializer
   * becomes 0.
   */
  public int Serialize(SWIGTYPE_p_CStandardSerialize ser) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_Serialize(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, SWIGTYPE_p_CStandardSerialize.getCPtr(ser));
  }

  /**
   * Buffer and length go to the native UnPack unchanged, and its int result comes back directly.
   */
  public int UnPack(byte[] pBuf, int nBufLen) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_UnPack(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, pBuf, nBufLen);
  }

  /**
   * Locks on this object so that finalize and an explicit call cannot overlap. A second call finds
   * the address at 0 and returns at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Dropping ownership before the native destructor runs keeps any later delete from freeing
        // the same struct twice.
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4(swigCPtr);
      }
      // Runs whether or not the struct was owned, so an unowned wrapper simply forgets the
      // address.
      swigCPtr = 0;
    }
  }

  /**
   * Lets the collector release owned native memory that was never deleted by hand, at a time the
   * collector chooses.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Creates a new native struct that this object owns, then hooks it up as a director.
   */
  public STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4() {
    this(RoomConJNI.new_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4(), true);
      // Tells the native struct which Java object to call back into. It passes the address and
      // flag already set by this(...), so it must come after that call.
      RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Every accessor from here on sends the stored address and this object to one RoomConJNI field
   * getter or setter, and no value checks happen in Java.
   */
  public void setMlRoomID(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mlRoomID_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public int getMlRoomID() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mlRoomID_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMlUserState(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mlUserState_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public int getMlUserState() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mlUserState_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mi64UserId_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mi64UserId_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMulRoomIpAddr(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mulRoomIpAddr_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public long getMulRoomIpAddr() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mulRoomIpAddr_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMwRoomPort(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mwRoomPort_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public int getMwRoomPort() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mwRoomPort_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMulClientIpAddr(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mulClientIpAddr_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public long getMulClientIpAddr() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mulClientIpAddr_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMwClientPort(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mwClientPort_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public int getMwClientPort() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mwClientPort_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMszMac(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mszMac_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public String getMszMac() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mszMac_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMszPcId(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mszPcId_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public String getMszPcId() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mszPcId_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMszHDSerial(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mszHDSerial_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public String getMszHDSerial() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mszHDSerial_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  /**
   * mszSPcId is a string field separate from mszPcId, set and read on its own, with no matching
   * accessor in the V3 struct.
   */
  public void setMszSPcId(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mszSPcId_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public String getMszSPcId() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mszSPcId_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMbySource(short value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mbySource_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public short getMbySource() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mbySource_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  /**
   * mbyVersion travels as a Java long, unlike the short used by the other mby-prefixed accessors
   * here, so callers pass a long.
   */
  public void setMbyVersion(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mbyVersion_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public long getMbyVersion() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mbyVersion_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  /**
   * mbyAbility uses short, like mbySource and mbyNetType.
   */
  public void setMbyAbility(short value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mbyAbility_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public short getMbyAbility() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mbyAbility_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMbyNetType(short value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mbyNetType_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public short getMbyNetType() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mbyNetType_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMacUserPwd(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_macUserPwd_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public String getMacUserPwd() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_macUserPwd_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMacNickName(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_macNickName_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public String getMacNickName() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_macNickName_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMwPhotoNum(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mwPhotoNum_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public int getMwPhotoNum() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mwPhotoNum_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMszMac2(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mszMac2_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public String getMszMac2() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_mszMac2_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMacPassword(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_macPassword_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public String getMacPassword() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_macPassword_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  public void setMacVersion(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_macVersion_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this, value);
  }

  public String getMacVersion() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_macVersion_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.this);
  }

  /**
   * Ownership is cleared before delete, so this path only zeroes the address and never frees the
   * native struct.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, neither delete nor finalize frees the struct. change_ownership with false reports
   * the change to the native side.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_change_ownership(this, swigCPtr, false);
  }

  /**
   * Sets the Java flag and then tells the native side, so a later delete or finalize frees the
   * struct.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4_change_ownership(this, swigCPtr, true);
  }

}
