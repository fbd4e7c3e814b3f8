/*
 * Wraps a native record with a private flag, two 64-bit user ids, and int fields for operation,
 * result, room id and reserved. swigCPtr holds the native address and swigCMemOwn decides whether
 * this wrapper frees it. Each accessor reads or writes one native field on every call, so values
 * are never held in Java. The public constructor allocates, owns and links the record, and delete
 * releases it at most once.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_FORBIDDEN_MSG_ID {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public STRU_CL_CRS_FORBIDDEN_MSG_ID() {
    this(RoomConJNI.new_STRU_CL_CRS_FORBIDDEN_MSG_ID(), true);
    // Connects only after the protected constructor has stored the pointer and ownership flag it
    // passes along.
    RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Used for native objects created elsewhere; nothing is allocated, and cMemoryOwn alone decides
   * whether delete frees the address.
   */
  protected STRU_CL_CRS_FORBIDDEN_MSG_ID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_FORBIDDEN_MSG_ID obj) {
    // A null wrapper becomes address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The native int result is returned unchanged, and this wrapper checks neither dataLen nor the
   * array.
   */
  public int Pack(byte[] data, int dataLen) {
    return RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_Pack(swigCPtr, this, data, dataLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize obj) {
    return RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(obj));
  }

  public int UnPack(byte[] data, int dataLen) {
    return RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_UnPack(swigCPtr, this, data, dataLen);
  }

  /**
   * Synchronized and guarded by the zero test, so only the first call with a live address can
   * reach the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_FORBIDDEN_MSG_ID(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Frees an owned native object when the wrapper is collected without an explicit delete.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Each getter reads the field from the native object on every call.
   */
  public boolean getMbPrivate() {
    return RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_mbPrivate_get(swigCPtr, this);
  }

  public long getMi64DestUserId() {
    return RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_mi64DestUserId_get(swigCPtr, this);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_mi64UserId_get(swigCPtr, this);
  }

  public int getMiOperate() {
    return RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_miOperate_get(swigCPtr, this);
  }

  public int getMiResult() {
    return RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_miResult_get(swigCPtr, this);
  }

  public int getMlRoomId() {
    return RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_mlRoomId_get(swigCPtr, this);
  }

  public int getMpReserved() {
    return RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_mpReserved_get(swigCPtr, this);
  }

  /**
   * Each setter writes straight into the native object; Java keeps no copy.
   */
  public void setMbPrivate(boolean value) {
    RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_mbPrivate_set(swigCPtr, this, value);
  }

  public void setMi64DestUserId(long value) {
    RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_mi64DestUserId_set(swigCPtr, this, value);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_mi64UserId_set(swigCPtr, this, value);
  }

  public void setMiOperate(int value) {
    RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_miOperate_set(swigCPtr, this, value);
  }

  public void setMiResult(int value) {
    RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_miResult_set(swigCPtr, this, value);
  }

  public void setMlRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_mlRoomId_set(swigCPtr, this, value);
  }

  public void setMpReserved(int value) {
    RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_mpReserved_set(swigCPtr, this, value);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first turns the following delete into a plain address reset.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // The Java flag and the native ownership record change together.
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_FORBIDDEN_MSG_ID_change_ownership(this, swigCPtr, true);
  }

}
