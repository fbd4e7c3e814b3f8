/*
 * Wraps one native role-power record holding role, minimum level and power fields, read and
 * written through RoomConJNI by its native address. The public constructor allocates and owns the
 * record. Delete frees it once if owned and then zeroes the address, and finalize repeats that
 * call.
 */
package com.vv51.vvim.roomcon;

public class STRU_ROLE_POWER {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_ROLE_POWER(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_ROLE_POWER obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Can be repeated: once the address is 0, both delete and finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_ROLE_POWER(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * New native record, owned by this wrapper and freed on delete.
   */
  public STRU_ROLE_POWER() {
    this(RoomConJNI.new_STRU_ROLE_POWER(), true);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize pcSerialize) {
    return RoomConJNI.STRU_ROLE_POWER_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pcSerialize));
  }

  public void setMbyRole(short value) {
    RoomConJNI.STRU_ROLE_POWER_mbyRole_set(swigCPtr, this, value);
  }

  public short getMbyRole() {
    return RoomConJNI.STRU_ROLE_POWER_mbyRole_get(swigCPtr, this);
  }

  public void setMbyMinLevel(short value) {
    RoomConJNI.STRU_ROLE_POWER_mbyMinLevel_set(swigCPtr, this, value);
  }

  public short getMbyMinLevel() {
    return RoomConJNI.STRU_ROLE_POWER_mbyMinLevel_get(swigCPtr, this);
  }

  public void setMiPower(int value) {
    RoomConJNI.STRU_ROLE_POWER_miPower_set(swigCPtr, this, value);
  }

  public int getMiPower() {
    return RoomConJNI.STRU_ROLE_POWER_miPower_get(swigCPtr, this);
  }

}
