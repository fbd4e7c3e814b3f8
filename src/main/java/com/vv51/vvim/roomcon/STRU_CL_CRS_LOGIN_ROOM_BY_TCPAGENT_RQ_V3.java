/*
 * Wraps a native login-request struct for entering a room through a TCP agent. The Java object
 * holds only the struct's native address and an ownership flag. Every field setter and getter, and
 * the Pack, UnPack and Serialize calls, pass that address and the object itself to static
 * RoomConJNI methods, so all field data lives on the native side. The public constructor allocates
 * the struct and links it back to this object. delete, finalize or swigDirectorDisconnect end that
 * link, and the two ownership methods decide whether delete also frees the native memory. Calls
 * belong between construction and delete, because afterwards the stored address is 0.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3 {
  /**
   * Native address of the wrapped struct. 0 means there is none or it was already released, and no
   * accessor checks it before forwarding.
   */
  private transient long swigCPtr;
  /**
   * True while this Java object must free the native struct. delete frees memory only while this
   * flag is set.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address without allocating anything. Pass false for cMemoryOwn when
   * the struct belongs elsewhere, so that delete only detaches from it.
   */
  protected STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers hand this struct to native calls. A null reference maps to address 0
   * instead of throwing.
   */
  protected static long getCPtr(STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Passes the caller's array and its stated length, together with this struct's address, to the
   * native Pack and returns the native int result unchanged. nBufLen is not compared with
   * pBuf.length here.
   */
  public int Pack(byte[] pBuf, int nBufLen) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_Pack(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, pBuf, nBufLen);
  }

  /**
   * Turns the serializer into its native address first (0 for null), so the native side receives
   * two raw addresses.
   */
  public int Serialize(SWIGTYPE_p_CStandardSerialize ser) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_Serialize(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, SWIGTYPE_p_CStandardSerialize.getCPtr(ser));
  }

  /**
   * Mirrors Pack: the array and length pass through untouched, and the native int result is
   * returned as is.
   */
  public int UnPack(byte[] pBuf, int nBufLen) {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_UnPack(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, pBuf, nBufLen);
  }

  /**
   * Synchronized so that a manual call racing with finalize cannot both reach the native free.
   * Once the address is zeroed, every later call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free so that no later pass through delete frees
        // the same struct again.
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3(swigCPtr);
      }
      // Also reached when the struct is not owned. In that case the wrapper forgets the address
      // without freeing it, leaving the memory to its owner.
      swigCPtr = 0;
    }
  }

  /**
   * The collector runs this, and so delete, when it reclaims the object, so owned native memory is
   * freed even if delete was never called. When that happens is up to the collector.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Allocates a fresh native struct and marks it as owned by this object (the true flag) before
   * linking it.
   */
  public STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3() {
    this(RoomConJNI.new_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3(), true);
      // Registers this Java object with the native struct as its director, passing the address and
      // ownership flag that this(...) has just stored, so the native side can call back into this
      // instance.
      RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Each setter and getter below writes or reads one native field through the stored address. No
   * value checks happen on the Java side.
   */
  public void setMlRoomID(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mlRoomID_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public int getMlRoomID() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mlRoomID_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMlUserState(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mlUserState_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public int getMlUserState() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mlUserState_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mi64UserId_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mi64UserId_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMulRoomIpAddr(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mulRoomIpAddr_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public long getMulRoomIpAddr() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mulRoomIpAddr_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMwRoomPort(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mwRoomPort_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public int getMwRoomPort() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mwRoomPort_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMulClientIpAddr(long value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mulClientIpAddr_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public long getMulClientIpAddr() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mulClientIpAddr_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMwClientPort(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mwClientPort_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public int getMwClientPort() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mwClientPort_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  /**
   * String fields cross as Java strings, and how they are stored natively is left to RoomConJNI.
   */
  public void setMszMac(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mszMac_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public String getMszMac() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mszMac_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMszPcId(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mszPcId_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public String getMszPcId() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mszPcId_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMszHDSerial(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mszHDSerial_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public String getMszHDSerial() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mszHDSerial_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMbyNetType(short value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mbyNetType_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public short getMbyNetType() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mbyNetType_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMacUserPwd(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_macUserPwd_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public String getMacUserPwd() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_macUserPwd_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMacNickName(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_macNickName_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public String getMacNickName() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_macNickName_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMwPhotoNum(int value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mwPhotoNum_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public int getMwPhotoNum() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mwPhotoNum_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMbySource(short value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mbySource_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public short getMbySource() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mbySource_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMszMac2(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mszMac2_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public String getMszMac2() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_mszMac2_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMacPassword(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_macPassword_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public String getMacPassword() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_macPassword_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  public void setMacVersion(String value) {
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_macVersion_set(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this, value);
  }

  public String getMacVersion() {
    return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_macVersion_get(swigCPtr, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.this);
  }

  /**
   * Clears ownership first, so the delete that follows only zeroes the address and leaves the
   * native struct allocated.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * From here on, delete and finalize no longer free the native struct. The native side learns of
   * the change through change_ownership with false.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_change_ownership(this, swigCPtr, false);
  }

  /**
   * Reverses swigReleaseOwnership: the Java flag is set before the native side is told, and from
   * then on delete or finalize frees the struct.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3_change_ownership(this, swigCPtr, true);
  }

}
