/*
 * Holds a handle in swigCPtr to a native record with Mi64UserID and MiMicType fields. Every
 * getter, setter and the Pack, UnPack and Serialize calls pass that handle and this object to
 * RoomConJNI, so no field value is kept in Java. The public constructor allocates the record as
 * owned. Delete, finalize and the ownership methods share swigCMemOwn to decide whether the record
 * is freed.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_APPLY_MIC_RQ {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_APPLY_MIC_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_APPLY_MIC_RQ obj) {
    // A null wrapper maps to handle 0 instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] strBuff, int uiSize) {
    // The buffer and size go to RoomConJNI unchanged, and the native int result is returned as is.
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RQ_Pack(swigCPtr, this, strBuff, uiSize);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize apStandardSerialize) {
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(apStandardSerialize));
  }

  public int UnPack(byte[] strBuff, int uiSize) {
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RQ_UnPack(swigCPtr, this, strBuff, uiSize);
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, and the method is synchronized. Two delete
        // calls, such as an explicit one and finalize, therefore cannot free the same record
        // twice.
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_APPLY_MIC_RQ(swigCPtr);
      }
      // The handle is zeroed whether or not the record was owned. A borrowed wrapper just drops
      // its handle, and any later accessor passes 0 to RoomConJNI.
      swigCPtr = 0;
    }
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RQ_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RQ_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RQ_mi64UserID_set(swigCPtr, this, value);
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RQ_mi64UserID_get(swigCPtr, this);
  }

  public void setMiMicType(int value) {
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RQ_miMicType_set(swigCPtr, this, value);
  }

  public int getMiMicType() {
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RQ_miMicType_get(swigCPtr, this);
  }

  public STRU_CL_CRS_APPLY_MIC_RQ() {
    this(RoomConJNI.new_STRU_CL_CRS_APPLY_MIC_RQ(), true);
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
