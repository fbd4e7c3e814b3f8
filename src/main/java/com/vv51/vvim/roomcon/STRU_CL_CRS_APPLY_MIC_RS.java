/*
 * Wraps a native record whose MiResult, Mi64UserID, MiMicIndex and MiMicType fields are read and
 * written only through RoomConJNI, using the handle in swigCPtr. Pack and UnPack pass a byte
 * buffer and its size straight to native code and return its int unchanged. One flag, swigCMemOwn,
 * is shared by delete, finalize and the ownership methods and decides whether delete frees the
 * native record.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_APPLY_MIC_RS {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle. With cMemoryOwn false, delete and finalize only drop the handle and
   * never free the record.
   */
  protected STRU_CL_CRS_APPLY_MIC_RS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_APPLY_MIC_RS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] strBuff, int uiSize) {
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_Pack(swigCPtr, this, strBuff, uiSize);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize apStandardSerialize) {
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(apStandardSerialize));
  }

  public int UnPack(byte[] strBuff, int uiSize) {
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_UnPack(swigCPtr, this, strBuff, uiSize);
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_APPLY_MIC_RS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigReleaseOwnership() {
    // The flag is cleared before the native side is told. From then on, delete and finalize leave
    // the native record alone, and it must be freed elsewhere.
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_change_ownership(this, swigCPtr, true);
  }

  /**
   * Trace: an owned wrapper gets swigCMemOwn set to false here, so the following delete skips the
   * native free and only sets swigCPtr to 0.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void setMiResult(int value) {
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_miResult_set(swigCPtr, this, value);
  }

  public int getMiResult() {
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_miResult_get(swigCPtr, this);
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_mi64UserID_set(swigCPtr, this, value);
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_mi64UserID_get(swigCPtr, this);
  }

  public void setMiMicIndex(int value) {
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_miMicIndex_set(swigCPtr, this, value);
  }

  public int getMiMicIndex() {
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_miMicIndex_get(swigCPtr, this);
  }

  public void setMiMicType(int value) {
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_miMicType_set(swigCPtr, this, value);
  }

  public int getMiMicType() {
    return RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_miMicType_get(swigCPtr, this);
  }

  public STRU_CL_CRS_APPLY_MIC_RS() {
    this(RoomConJNI.new_STRU_CL_CRS_APPLY_MIC_RS(), true);
    // Must come after this(...), because swigCPtr and swigCMemOwn are only set there. It passes
    // this object, its handle and the ownership flag (true here) to RoomConJNI.
    RoomConJNI.STRU_CL_CRS_APPLY_MIC_RS_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
