/*
 * Java handle for a native record with the same fields as STRU_CL_TRANSFER_GIVE_FLOWER_RQ plus one
 * more integer, read and written through getMiResult and setMiResult. Each accessor, and each of
 * Pack, UnPack and Serialize, passes swigCPtr to a RoomConJNI static and returns what it gets
 * back. Lifetime is tracked by the address and an ownership flag: the no-argument constructor
 * allocates and owns a record, delete frees it only while owned, and finalize calls delete when
 * the collector reclaims the wrapper.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_TRANSFER_GIVE_FLOWER_RS {
  /**
   * Native address, or zero after delete; it is never reassigned to a new record once set.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag; when false, delete leaves the native record in place and only zeroes the
   * address.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an address made elsewhere; with cMemoryOwn false the caller or native code keeps the
   * job of freeing it.
   */
  protected STRU_CL_TRANSFER_GIVE_FLOWER_RS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers in the package pass this record to native calls, with null turned into a
   * zero address.
   */
  protected static long getCPtr(STRU_CL_TRANSFER_GIVE_FLOWER_RS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] pBuffer, int wInBufferSize) {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_Pack(swigCPtr, this, pBuffer, wInBufferSize);
  }

  /**
   * Passes the serializer as its own native address, taken through
   * SWIGTYPE_p_CStandardSerialize.getCPtr, alongside this record's address.
   */
  public int Serialize(SWIGTYPE_p_CStandardSerialize msg) {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(msg));
  }

  /**
   * Reads fields from the first wInBufferSize bytes as the native routine interprets them; the int
   * it returns comes straight from that routine.
   */
  public int UnPack(byte[] pBuffer, int wInBufferSize) {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_UnPack(swigCPtr, this, pBuffer, wInBufferSize);
  }

  /**
   * Synchronized so that a delete call and a finalize call on different threads check and clear
   * the address one at a time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_TRANSFER_GIVE_FLOWER_RS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Only frees the record if no earlier delete or ownership release has cleared the flag.
   */
  protected void finalize() {
    delete();
  }

  public String getMacNickName() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_macNickName_get(swigCPtr, this);
  }

  public String getMacSrcRoomName() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_macSrcRoomName_get(swigCPtr, this);
  }

  public long getMi64DstUserId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mi64DstUserId_get(swigCPtr, this);
  }

  public long getMi64MasterUserId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mi64MasterUserId_get(swigCPtr, this);
  }

  public long getMi64SlaveUserId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mi64SlaveUserId_get(swigCPtr, this);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mi64UserId_get(swigCPtr, this);
  }

  public int getMiCount() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_miCount_get(swigCPtr, this);
  }

  public int getMiFlowerId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_miFlowerId_get(swigCPtr, this);
  }

  /**
   * This result integer is the only field this record has beyond those of the request record.
   */
  public int getMiResult() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_miResult_get(swigCPtr, this);
  }

  public int getMiUserPopdom() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_miUserPopdom_get(swigCPtr, this);
  }

  public int getMlDstRoomId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mlDstRoomId_get(swigCPtr, this);
  }

  public int getMlSrcRoomId() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mlSrcRoomId_get(swigCPtr, this);
  }

  /**
   * The role array is returned as a Java short array; setMuszRole takes the same form.
   */
  public short[] getMuszRole() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_muszRole_get(swigCPtr, this);
  }

  public int getMwPhotoNum() {
    return RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mwPhotoNum_get(swigCPtr, this);
  }

  /**
   * Each setter writes straight into the native record, so a value is visible to a later Pack
   * without further steps.
   */
  public void setMacNickName(String value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_macNickName_set(swigCPtr, this, value);
  }

  public void setMacSrcRoomName(String value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_macSrcRoomName_set(swigCPtr, this, value);
  }

  public void setMi64DstUserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mi64DstUserId_set(swigCPtr, this, value);
  }

  public void setMi64MasterUserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mi64MasterUserId_set(swigCPtr, this, value);
  }

  public void setMi64SlaveUserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mi64SlaveUserId_set(swigCPtr, this, value);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mi64UserId_set(swigCPtr, this, value);
  }

  public void setMiCount(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_miCount_set(swigCPtr, this, value);
  }

  public void setMiFlowerId(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_miFlowerId_set(swigCPtr, this, value);
  }

  public void setMiResult(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_miResult_set(swigCPtr, this, value);
  }

  public void setMiUserPopdom(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_miUserPopdom_set(swigCPtr, this, value);
  }

  public void setMlDstRoomId(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mlDstRoomId_set(swigCPtr, this, value);
  }

  public void setMlSrcRoomId(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mlSrcRoomId_set(swigCPtr, this, value);
  }

  public void setMuszRole(short[] value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_muszRole_set(swigCPtr, this, value);
  }

  public void setMwPhotoNum(int value) {
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_mwPhotoNum_set(swigCPtr, this, value);
  }

  public STRU_CL_TRANSFER_GIVE_FLOWER_RS() {
    this(RoomConJNI.new_STRU_CL_TRANSFER_GIVE_FLOWER_RS(), true);
    // The connect call needs the address and flag that the delegated constructor has just stored,
    // so it must come second.
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Clearing ownership before delete means the native record survives; only this wrapper's address
   * is dropped.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_change_ownership(this, swigCPtr, false);
  }

  /**
   * Makes this wrapper free the record on delete or finalize, and passes true to the native side
   * so both agree.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_TRANSFER_GIVE_FLOWER_RS_change_ownership(this, swigCPtr, true);
  }

}
