/*
 * Java handle for a native record whose fields include three strings, a boolean, four long ids,
 * several ints and a role array, each reached through a get and set pair. Every call forwards
 * swigCPtr to a RoomConJNI static, so reading a field always asks native code for the current
 * value. Pack and UnPack move the record to and from a byte array, and Serialize hands it to a
 * separate serializer object by address. Memory follows the same ownership scheme as the flower
 * records: the no-argument constructor owns a new record, delete frees only owned records, and the
 * swig ownership methods switch that flag on both sides.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_TRANSFER_MESSAGE_ID {
  /**
   * Zero means this wrapper no longer refers to a record; delete is the only method that sets it
   * to zero.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete releases the native record; the owning constructor starts it as true.
   */
  protected transient boolean swigCMemOwn;

  protected STRU_CL_TRANSFER_MESSAGE_ID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns zero for null so a missing record reaches native calls as a null address.
   */
  protected static long getCPtr(STRU_CL_TRANSFER_MESSAGE_ID obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Writes the record into pBuffer using the size given, not pBuffer.length; the returned int is
   * passed through unchanged.
   */
  public int Pack(byte[] pBuffer, int wInBufferSize) {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_Pack(swigCPtr, this, pBuffer, wInBufferSize);
  }

  /**
   * The serializer object is converted to its native address before the call; this record's
   * address goes alongside it.
   */
  public int Serialize(SWIGTYPE_p_CStandardSerialize msg) {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(msg));
  }

  public int UnPack(byte[] pBuffer, int wInBufferSize) {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_UnPack(swigCPtr, this, pBuffer, wInBufferSize);
  }

  /**
   * The ownership check, the native free and the zeroing all happen under one lock, so two calls
   * cannot both free the record.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_TRANSFER_MESSAGE_ID(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Delegates to delete, so a wrapper that still owns its record frees it when collected, and one
   * already deleted does nothing.
   */
  protected void finalize() {
    delete();
  }

  public String getMacNickName() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_macNickName_get(swigCPtr, this);
  }

  public String getMacSrcRoomName() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_macSrcRoomName_get(swigCPtr, this);
  }

  public String getMacText() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_macText_get(swigCPtr, this);
  }

  /**
   * The private flag travels as a Java boolean to and from native code.
   */
  public boolean getMbPrivate() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mbPrivate_get(swigCPtr, this);
  }

  public long getMi64DestUserId() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mi64DestUserId_get(swigCPtr, this);
  }

  public long getMi64MasterUserId() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mi64MasterUserId_get(swigCPtr, this);
  }

  public long getMi64SlaveUserId() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mi64SlaveUserId_get(swigCPtr, this);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mi64UserId_get(swigCPtr, this);
  }

  public int getMiCount() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_miCount_get(swigCPtr, this);
  }

  public int getMiResult() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_miResult_get(swigCPtr, this);
  }

  public int getMiUserPopdom() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_miUserPopdom_get(swigCPtr, this);
  }

  public int getMlDstRoomId() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mlDstRoomId_get(swigCPtr, this);
  }

  public int getMlSrcRoomId() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mlSrcRoomId_get(swigCPtr, this);
  }

  /**
   * This reserved value is exposed as a plain int and is written by setMpReserved like any other
   * field.
   */
  public int getMpReserved() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mpReserved_get(swigCPtr, this);
  }

  public short[] getMuszRole() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_muszRole_get(swigCPtr, this);
  }

  public int getMwPhotoNum() {
    return RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mwPhotoNum_get(swigCPtr, this);
  }

  /**
   * Strings are handed to native code as Java strings; any conversion or length limit happens on
   * the native side.
   */
  public void setMacNickName(String value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_macNickName_set(swigCPtr, this, value);
  }

  public void setMacSrcRoomName(String value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_macSrcRoomName_set(swigCPtr, this, value);
  }

  public void setMacText(String value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_macText_set(swigCPtr, this, value);
  }

  public void setMbPrivate(boolean value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mbPrivate_set(swigCPtr, this, value);
  }

  public void setMi64DestUserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mi64DestUserId_set(swigCPtr, this, value);
  }

  public void setMi64MasterUserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mi64MasterUserId_set(swigCPtr, this, value);
  }

  public void setMi64SlaveUserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mi64SlaveUserId_set(swigCPtr, this, value);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mi64UserId_set(swigCPtr, this, value);
  }

  public void setMiCount(int value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_miCount_set(swigCPtr, this, value);
  }

  public void setMiResult(int value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_miResult_set(swigCPtr, this, value);
  }

  public void setMiUserPopdom(int value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_miUserPopdom_set(swigCPtr, this, value);
  }

  public void setMlDstRoomId(int value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mlDstRoomId_set(swigCPtr, this, value);
  }

  public void setMlSrcRoomId(int value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mlSrcRoomId_set(swigCPtr, this, value);
  }

  public void setMpReserved(int value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mpReserved_set(swigCPtr, this, value);
  }

  public void setMuszRole(short[] value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_muszRole_set(swigCPtr, this, value);
  }

  public void setMwPhotoNum(int value) {
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_mwPhotoNum_set(swigCPtr, this, value);
  }

  public STRU_CL_TRANSFER_MESSAGE_ID() {
    this(RoomConJNI.new_STRU_CL_TRANSFER_MESSAGE_ID(), true);
    // Connecting after the delegated constructor means the native side gets the freshly stored
    // address and a true ownership flag.
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Clears ownership before deleting, so this path only drops the address and never frees the
   * native record.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this call delete will only zero the address; the native side is told that Java no longer
   * owns the record.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_change_ownership(this, swigCPtr, false);
  }

  /**
   * Restores ownership on both sides, so a later delete or finalize frees the record.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_TRANSFER_MESSAGE_ID_change_ownership(this, swigCPtr, true);
  }

}
