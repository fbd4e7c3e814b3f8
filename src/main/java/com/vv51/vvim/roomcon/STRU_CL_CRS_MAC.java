/*
 * Wraps a native struct with a single string field behind a pointer, and forwards get, set and
 * Serialize to RoomConJNI. The no-argument constructor allocates the struct, owns it and registers
 * this object through director_connect. delete frees an owned struct once and zeroes the pointer,
 * and finalize calls delete.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_MAC {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Used with false by the machine-info list getters, so wrappers built that way never free the
   * entry.
   */
  protected STRU_CL_CRS_MAC(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to 0, which is what the machine-info list setters send to native code when
   * given null.
   */
  protected static long getCPtr(STRU_CL_CRS_MAC obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize arSerialize) {
    return RoomConJNI.STRU_CL_CRS_MAC_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(arSerialize));
  }

  public STRU_CL_CRS_MAC() {
    this(RoomConJNI.new_STRU_CL_CRS_MAC(), true);
    RoomConJNI.STRU_CL_CRS_MAC_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_MAC(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public String getMszMac() {
    return RoomConJNI.STRU_CL_CRS_MAC_mszMac_get(swigCPtr, this);
  }

  public void setMszMac(String value) {
    RoomConJNI.STRU_CL_CRS_MAC_mszMac_set(swigCPtr, this, value);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_MAC_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_MAC_change_ownership(this, swigCPtr, true);
  }

}
