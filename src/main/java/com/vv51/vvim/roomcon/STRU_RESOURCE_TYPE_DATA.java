/*
 * Wraps one native resource-type record, reaching its fields, Init and Serialize through
 * RoomConJNI by the stored native address. A wrapper built with the public constructor owns its
 * record. Delete frees the record only when owned, and it can be repeated because it zeroes the
 * address.
 */
package com.vv51.vvim.roomcon;

public class STRU_RESOURCE_TYPE_DATA {
  /**
   * 0 means detached, and any later calls pass 0 to native code.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Takes an existing address. Ownership given here decides whether delete frees it.
   */
  protected STRU_RESOURCE_TYPE_DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_RESOURCE_TYPE_DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and runs only once per address: it frees the record if owned, then zeroes the
   * address whether or not it was owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_RESOURCE_TYPE_DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a new native record and marks it as owned.
   */
  public STRU_RESOURCE_TYPE_DATA() {
    this(RoomConJNI.new_STRU_RESOURCE_TYPE_DATA(), true);
  }

  public void Init() {
    RoomConJNI.STRU_RESOURCE_TYPE_DATA_Init(swigCPtr, this);
  }

  /**
   * Hands the serializer's address and this record to native code and returns its int result as
   * is.
   */
  public int Serialize(SWIGTYPE_p_CStandardSerialize pcSerialize) {
    return RoomConJNI.STRU_RESOURCE_TYPE_DATA_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pcSerialize));
  }

  public void setMi64UpdateTime(long value) {
    RoomConJNI.STRU_RESOURCE_TYPE_DATA_mi64UpdateTime_set(swigCPtr, this, value);
  }

  public long getMi64UpdateTime() {
    return RoomConJNI.STRU_RESOURCE_TYPE_DATA_mi64UpdateTime_get(swigCPtr, this);
  }

  public void setMiType(int value) {
    RoomConJNI.STRU_RESOURCE_TYPE_DATA_miType_set(swigCPtr, this, value);
  }

  public int getMiType() {
    return RoomConJNI.STRU_RESOURCE_TYPE_DATA_miType_get(swigCPtr, this);
  }

  public void setMiOrder(int value) {
    RoomConJNI.STRU_RESOURCE_TYPE_DATA_miOrder_set(swigCPtr, this, value);
  }

  public int getMiOrder() {
    return RoomConJNI.STRU_RESOURCE_TYPE_DATA_miOrder_get(swigCPtr, this);
  }

  /**
   * Short values are passed unchanged to the native field, and nothing is checked on the Java
   * side.
   */
  public void setMbyShowPos(short value) {
    RoomConJNI.STRU_RESOURCE_TYPE_DATA_mbyShowPos_set(swigCPtr, this, value);
  }

  public short getMbyShowPos() {
    return RoomConJNI.STRU_RESOURCE_TYPE_DATA_mbyShowPos_get(swigCPtr, this);
  }

  public void setMszName(String value) {
    RoomConJNI.STRU_RESOURCE_TYPE_DATA_mszName_set(swigCPtr, this, value);
  }

  public String getMszName() {
    return RoomConJNI.STRU_RESOURCE_TYPE_DATA_mszName_get(swigCPtr, this);
  }

  public void setMszDesc(String value) {
    RoomConJNI.STRU_RESOURCE_TYPE_DATA_mszDesc_set(swigCPtr, this, value);
  }

  public String getMszDesc() {
    return RoomConJNI.STRU_RESOURCE_TYPE_DATA_mszDesc_get(swigCPtr, this);
  }

  public void setMszSmallImg(String value) {
    RoomConJNI.STRU_RESOURCE_TYPE_DATA_mszSmallImg_set(swigCPtr, this, value);
  }

  public String getMszSmallImg() {
    return RoomConJNI.STRU_RESOURCE_TYPE_DATA_mszSmallImg_get(swigCPtr, this);
  }

  public void setMszLargeImg(String value) {
    RoomConJNI.STRU_RESOURCE_TYPE_DATA_mszLargeImg_set(swigCPtr, this, value);
  }

  public String getMszLargeImg() {
    return RoomConJNI.STRU_RESOURCE_TYPE_DATA_mszLargeImg_get(swigCPtr, this);
  }

}
