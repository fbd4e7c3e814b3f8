/*
 * Wraps one native title record and routes Init, Serialize and each field access through
 * RoomConJNI, using the stored native address. Ownership follows the same pattern as the other
 * record wrappers here: the no-argument constructor allocates and owns a record, and delete frees
 * it only when owned, then zeroes the address. Calls made after delete pass address 0.
 */
package com.vv51.vvim.roomcon;

public class STRU_RESOURCE_TITLE_INFO_DATA {
  /**
   * Native address used by every RoomConJNI call in this class. It becomes 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native record or only detaches from it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing address. Passing false leaves freeing to whoever owns the record.
   */
  protected STRU_RESOURCE_TITLE_INFO_DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields address 0 rather than a NullPointerException.
   */
  protected static long getCPtr(STRU_RESOURCE_TITLE_INFO_DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Safety net for owned records that are never deleted explicitly. It calls the same guarded
   * delete, so it is harmless after an explicit delete.
   */
  protected void finalize() {
    delete();
  }

  /**
   * The check on the address makes repeat calls no-ops. Synchronization keeps two threads from
   * both passing the ownership test.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free, so the free runs at most once for this
        // wrapper.
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_RESOURCE_TITLE_INFO_DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a new native record owned by this wrapper.
   */
  public STRU_RESOURCE_TITLE_INFO_DATA() {
    this(RoomConJNI.new_STRU_RESOURCE_TITLE_INFO_DATA(), true);
  }

  public void Init() {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_Init(swigCPtr, this);
  }

  /**
   * Returns the native int result without interpreting it. The serializer is passed by its own
   * native address.
   */
  public int Serialize(SWIGTYPE_p_CStandardSerialize pcSerialize) {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pcSerialize));
  }

  public void setMi64UpdateTime(long value) {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mi64UpdateTime_set(swigCPtr, this, value);
  }

  public long getMi64UpdateTime() {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mi64UpdateTime_get(swigCPtr, this);
  }

  public void setMiID(int value) {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_miID_set(swigCPtr, this, value);
  }

  public int getMiID() {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_miID_get(swigCPtr, this);
  }

  public void setMiStyle(int value) {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_miStyle_set(swigCPtr, this, value);
  }

  public int getMiStyle() {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_miStyle_get(swigCPtr, this);
  }

  public void setMszName(String value) {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszName_set(swigCPtr, this, value);
  }

  public String getMszName() {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszName_get(swigCPtr, this);
  }

  public void setMszDesc(String value) {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszDesc_set(swigCPtr, this, value);
  }

  public String getMszDesc() {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszDesc_get(swigCPtr, this);
  }

  public void setMszViewImg(String value) {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszViewImg_set(swigCPtr, this, value);
  }

  public String getMszViewImg() {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszViewImg_get(swigCPtr, this);
  }

  public void setMszSmallImg(String value) {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszSmallImg_set(swigCPtr, this, value);
  }

  public String getMszSmallImg() {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszSmallImg_get(swigCPtr, this);
  }

  public void setMszLargeImg(String value) {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszLargeImg_set(swigCPtr, this, value);
  }

  public String getMszLargeImg() {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszLargeImg_get(swigCPtr, this);
  }

  /**
   * The three gray image strings are fields separate from the plain image strings, and each is set
   * and read independently.
   */
  public void setMszViewImgGray(String value) {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszViewImgGray_set(swigCPtr, this, value);
  }

  public String getMszViewImgGray() {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszViewImgGray_get(swigCPtr, this);
  }

  public void setMszSmallImgGray(String value) {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszSmallImgGray_set(swigCPtr, this, value);
  }

  public String getMszSmallImgGray() {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszSmallImgGray_get(swigCPtr, this);
  }

  public void setMszLargeImgGray(String value) {
    RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszLargeImgGray_set(swigCPtr, this, value);
  }

  public String getMszLargeImgGray() {
    return RoomConJNI.STRU_RESOURCE_TITLE_INFO_DATA_mszLargeImgGray_get(swigCPtr, this);
  }

}
