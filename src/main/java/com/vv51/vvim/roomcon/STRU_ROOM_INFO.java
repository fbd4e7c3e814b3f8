/*
 * Holds one native room-record struct behind a Java proxy. The object keeps only the struct's
 * native address and an ownership flag. Every getter and setter passes that address to a matching
 * static native method in RoomConJNI, so no field value is cached in Java. The public constructor
 * allocates a new struct and owns it, while the protected one adopts an existing address. The
 * struct is freed at most once, by an explicit delete() or else by the finalizer, and afterwards
 * the address reads zero.
 */
package com.vv51.vvim.roomcon;

public class STRU_ROOM_INFO {
  /**
   * Native address of the wrapped struct. It is zero once delete() has run, and any later accessor
   * call then passes 0 to the native side.
   */
  private transient long swigCPtr;
  /**
   * True when this proxy must free the struct. When false, delete() only drops the address and
   * frees nothing.
   */
  protected transient boolean swigCMemOwn;

  protected STRU_ROOM_INFO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for a null proxy, so a null wrapper travels to native code as a zero address.
   */
  protected static long getCPtr(STRU_ROOM_INFO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two callers, such as a thread and the finalizer, cannot both free the struct.
   * The flag is cleared before the native free, and any repeat call sees a zero address and does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_ROOM_INFO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMlRoomID(int value) {
    // Passing this keeps the proxy reachable for the length of the native call, so the finalizer
    // cannot free the struct while the call is using it.
    RoomConJNI.STRU_ROOM_INFO_mlRoomID_set(swigCPtr, this, value);
  }

  public int getMlRoomID() {
    return RoomConJNI.STRU_ROOM_INFO_mlRoomID_get(swigCPtr, this);
  }

  public void setMulIpAddr(long value) {
    RoomConJNI.STRU_ROOM_INFO_mulIpAddr_set(swigCPtr, this, value);
  }

  public long getMulIpAddr() {
    return RoomConJNI.STRU_ROOM_INFO_mulIpAddr_get(swigCPtr, this);
  }

  public void setMwPort(int value) {
    RoomConJNI.STRU_ROOM_INFO_mwPort_set(swigCPtr, this, value);
  }

  public int getMwPort() {
    return RoomConJNI.STRU_ROOM_INFO_mwPort_get(swigCPtr, this);
  }

  public void setMszPosInfo(String value) {
    RoomConJNI.STRU_ROOM_INFO_mszPosInfo_set(swigCPtr, this, value);
  }

  public String getMszPosInfo() {
    return RoomConJNI.STRU_ROOM_INFO_mszPosInfo_get(swigCPtr, this);
  }

  public void setMszRoomName(String value) {
    RoomConJNI.STRU_ROOM_INFO_mszRoomName_set(swigCPtr, this, value);
  }

  public String getMszRoomName() {
    return RoomConJNI.STRU_ROOM_INFO_mszRoomName_get(swigCPtr, this);
  }

  public void setMiImageID(int value) {
    RoomConJNI.STRU_ROOM_INFO_miImageID_set(swigCPtr, this, value);
  }

  public int getMiImageID() {
    return RoomConJNI.STRU_ROOM_INFO_miImageID_get(swigCPtr, this);
  }

  public void setMiColor(int value) {
    RoomConJNI.STRU_ROOM_INFO_miColor_set(swigCPtr, this, value);
  }

  public int getMiColor() {
    return RoomConJNI.STRU_ROOM_INFO_miColor_get(swigCPtr, this);
  }

  public void setMlUserCount(int value) {
    RoomConJNI.STRU_ROOM_INFO_mlUserCount_set(swigCPtr, this, value);
  }

  public int getMlUserCount() {
    return RoomConJNI.STRU_ROOM_INFO_mlUserCount_get(swigCPtr, this);
  }

  public void setMiRoomMaxUserCount(int value) {
    RoomConJNI.STRU_ROOM_INFO_miRoomMaxUserCount_set(swigCPtr, this, value);
  }

  public int getMiRoomMaxUserCount() {
    return RoomConJNI.STRU_ROOM_INFO_miRoomMaxUserCount_get(swigCPtr, this);
  }

  public void setMlRoomProperty(int value) {
    RoomConJNI.STRU_ROOM_INFO_mlRoomProperty_set(swigCPtr, this, value);
  }

  public int getMlRoomProperty() {
    return RoomConJNI.STRU_ROOM_INFO_mlRoomProperty_get(swigCPtr, this);
  }

  public void setMbyPwd(short value) {
    RoomConJNI.STRU_ROOM_INFO_mbyPwd_set(swigCPtr, this, value);
  }

  public short getMbyPwd() {
    return RoomConJNI.STRU_ROOM_INFO_mbyPwd_get(swigCPtr, this);
  }

  public void setMszImgUrl(String value) {
    RoomConJNI.STRU_ROOM_INFO_mszImgUrl_set(swigCPtr, this, value);
  }

  public String getMszImgUrl() {
    return RoomConJNI.STRU_ROOM_INFO_mszImgUrl_get(swigCPtr, this);
  }

  public STRU_ROOM_INFO() {
    // Passes true for ownership, so this proxy is the one that frees the freshly allocated struct.
    this(RoomConJNI.new_STRU_ROOM_INFO(), true);
  }

  public void Init() {
    RoomConJNI.STRU_ROOM_INFO_Init(swigCPtr, this);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize pStream) {
    // The stream goes over as its own native address, and the int result is returned unchanged
    // from the native call.
    return RoomConJNI.STRU_ROOM_INFO_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pStream));
  }

}
