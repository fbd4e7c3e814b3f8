/*
 * Wraps a native record that lives outside the Java heap, reached through the address held in
 * swigCPtr. Every getter, setter and the Pack, UnPack and Serialize calls forward that address to
 * a matching static method of RoomConJNI, so no field values are stored on the Java side. The two
 * fields shared by all methods are the address and a flag saying whether this wrapper must free
 * it. The public constructor creates and owns a new record and then connects this object to it;
 * delete, finalize and the two ownership methods decide whether that record is freed when the
 * wrapper goes away.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_TRANSFER_GIVE_FLOWER_RQ {
  /**
   * Address of the native record; it becomes zero once delete has run, and after that every
   * forwarding call passes zero down.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native record; delete and the ownership
   * methods change it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address without allocating anything; cMemoryOwn decides whether a later
   * delete frees it.
   */
  protected STRU_CL_TRANSFER_GIVE_FLOWER_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null object maps to zero, so native code receives it as a null address.
   */
  protected static long getCPtr(STRU_CL_TRANSFER_GIVE_FLOWER_RQ obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The byte count is passed as given rather than taken from pBuffer.length, and the int result is
   * whatever the native pack routine returns.
   */
  public int Pack(byte[] pBuffer, int wInBufferSize) {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_Pack(swigCPtr, this, pBuffer, wInBufferSize);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize msg) {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(msg));
  }

  public int UnPack(byte[] pBuffer, int wInBufferSize) {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_UnPack(swigCPtr, this, pBuffer, wInBufferSize);
  }

  /**
   * Clears the ownership flag before freeing, so a second call or a later finalize cannot free the
   * same record twice; the address is zeroed even when the record was not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_TRANSFER_GIVE_FLOWER_RQ(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public String getMacNickName() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_macNickName_get(swigCPtr, this);
  }

  public String getMacSrcRoomName() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_macSrcRoomName_get(swigCPtr, this);
  }

  public long getMi64DstUserId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mi64DstUserId_get(swigCPtr, this);
  }

  public long getMi64MasterUserId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mi64MasterUserId_get(swigCPtr, this);
  }

  public long getMi64SlaveUserId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mi64SlaveUserId_get(swigCPtr, this);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mi64UserId_get(swigCPtr, this);
  }

  public int getMiCount() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_miCount_get(swigCPtr, this);
  }

  public int getMiFlowerId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_miFlowerId_get(swigCPtr, this);
  }

  public int getMiUserPopdom() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_miUserPopdom_get(swigCPtr, this);
  }

  public int getMlDstRoomId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mlDstRoomId_get(swigCPtr, this);
  }

  public int getMlSrcRoomId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mlSrcRoomId_get(swigCPtr, this);
  }

  /**
   * Role values come back from native code as a short array.
   */
  public short[] getMuszRole() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_muszRole_get(swigCPtr, this);
  }

  public int getMwPhotoNum() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mwPhotoNum_get(swigCPtr, this);
  }

  public void setMacNickName(String value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_macNickName_set(swigCPtr, this, value);
  }

  public void setMacSrcRoomName(String value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_macSrcRoomName_set(swigCPtr, this, value);
  }

  public void setMi64DstUserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mi64DstUserId_set(swigCPtr, this, value);
  }

  public void setMi64MasterUserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mi64MasterUserId_set(swigCPtr, this, value);
  }

  public void setMi64SlaveUserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mi64SlaveUserId_set(swigCPtr, this, value);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mi64UserId_set(swigCPtr, this, value);
  }

  public void setMiCount(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_miCount_set(swigCPtr, this, value);
  }

  public void setMiFlowerId(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_miFlowerId_set(swigCPtr, this, value);
  }

  public void setMiUserPopdom(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_miUserPopdom_set(swigCPtr, this, value);
  }

  public void setMlDstRoomId(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mlDstRoomId_set(swigCPtr, this, value);
  }

  public void setMlSrcRoomId(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mlSrcRoomId_set(swigCPtr, this, value);
  }

  public void setMuszRole(short[] value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_muszRole_set(swigCPtr, this, value);
  }

  public void setMwPhotoNum(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_mwPhotoNum_set(swigCPtr, this, value);
  }

  public STRU_CL_TRANSFER_GIVE_FLOWER_RQ() {
    this(RoomConJNI.new_STRU_CL_TRANSFER_GIVE_FLOWER_RQ(), true);
    // Runs after this(...) has set swigCPtr and swigCMemOwn, so the native side receives the new
    // address and a true ownership flag rather than zeros.
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Drops ownership first, so the delete that follows only forgets the address and leaves the
   * native record alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Java stops freeing the record and the native side is told of the change; swigTakeOwnership
   * below does the reverse.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RQ_change_ownership(this, swigCPtr, true);
  }

}
