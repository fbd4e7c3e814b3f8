/*
 * Wraps one native role record, with accessors that read and write its fields through RoomConJNI
 * using the stored native address. Unlike the resource wrappers, it has no Init method, only
 * construction, Serialize and field access. Ownership and delete work as in the other wrappers: an
 * owned record is freed once, and the address is zeroed.
 */
package com.vv51.vvim.roomcon;

public class STRU_ROLE_DATA {
  /**
   * Native address passed to each RoomConJNI call. It is 0 after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_ROLE_DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_ROLE_DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper frees the native record. Both kinds zero the address, so a second call
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_ROLE_DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a new native role record and owns it. No Init call exists for this type, so its
   * field values are whatever the native constructor sets.
   */
  public STRU_ROLE_DATA() {
    this(RoomConJNI.new_STRU_ROLE_DATA(), true);
  }

  /**
   * Passes this record and the serializer's native address, and returns the native int result
   * unchanged.
   */
  public int Serialize(SWIGTYPE_p_CStandardSerialize pcSerialize) {
    return RoomConJNI.STRU_ROLE_DATA_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pcSerialize));
  }

  /**
   * Short-typed fields are passed straight through to native code with no range check in Java.
   */
  public void setMbyRole(short value) {
    RoomConJNI.STRU_ROLE_DATA_mbyRole_set(swigCPtr, this, value);
  }

  public short getMbyRole() {
    return RoomConJNI.STRU_ROLE_DATA_mbyRole_get(swigCPtr, this);
  }

  public void setMbyLevel(short value) {
    RoomConJNI.STRU_ROLE_DATA_mbyLevel_set(swigCPtr, this, value);
  }

  public short getMbyLevel() {
    return RoomConJNI.STRU_ROLE_DATA_mbyLevel_get(swigCPtr, this);
  }

  public void setMiTitleID(int value) {
    RoomConJNI.STRU_ROLE_DATA_miTitleID_set(swigCPtr, this, value);
  }

  public int getMiTitleID() {
    return RoomConJNI.STRU_ROLE_DATA_miTitleID_get(swigCPtr, this);
  }

  public void setMiRoleAffect(int value) {
    RoomConJNI.STRU_ROLE_DATA_miRoleAffect_set(swigCPtr, this, value);
  }

  public int getMiRoleAffect() {
    return RoomConJNI.STRU_ROLE_DATA_miRoleAffect_get(swigCPtr, this);
  }

  public void setMbyRoleType(short value) {
    RoomConJNI.STRU_ROLE_DATA_mbyRoleType_set(swigCPtr, this, value);
  }

  public short getMbyRoleType() {
    return RoomConJNI.STRU_ROLE_DATA_mbyRoleType_get(swigCPtr, this);
  }

  public void setMiRoleValue(int value) {
    RoomConJNI.STRU_ROLE_DATA_miRoleValue_set(swigCPtr, this, value);
  }

  public int getMiRoleValue() {
    return RoomConJNI.STRU_ROLE_DATA_miRoleValue_get(swigCPtr, this);
  }

  public void setMiRoleColor(int value) {
    RoomConJNI.STRU_ROLE_DATA_miRoleColor_set(swigCPtr, this, value);
  }

  public int getMiRoleColor() {
    return RoomConJNI.STRU_ROLE_DATA_miRoleColor_get(swigCPtr, this);
  }

  public void setMiRoleMainOrder(int value) {
    RoomConJNI.STRU_ROLE_DATA_miRoleMainOrder_set(swigCPtr, this, value);
  }

  public int getMiRoleMainOrder() {
    return RoomConJNI.STRU_ROLE_DATA_miRoleMainOrder_get(swigCPtr, this);
  }

  public void setMiRoleSubOrder(int value) {
    RoomConJNI.STRU_ROLE_DATA_miRoleSubOrder_set(swigCPtr, this, value);
  }

  public int getMiRoleSubOrder() {
    return RoomConJNI.STRU_ROLE_DATA_miRoleSubOrder_get(swigCPtr, this);
  }

}
