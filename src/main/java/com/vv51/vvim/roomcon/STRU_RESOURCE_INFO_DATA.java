/*
 * Wraps one native resource record behind a Java object that keeps its native address, and sends
 * every field read or write through RoomConJNI. The public constructor allocates a new native
 * record that this wrapper owns. The protected constructor adopts an existing address with an
 * ownership flag chosen by the caller. Ownership decides whether delete, called directly or from
 * finalize, frees the native memory. Init, Serialize and every accessor read the address at call
 * time, so calls made after delete pass 0 to the native side.
 */
package com.vv51.vvim.roomcon;

public class STRU_RESOURCE_INFO_DATA {
  /**
   * Native address of the wrapped record. It is 0 when no record is attached, whether that came
   * from construction or from delete.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native record.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Stores cPtr as given. With cMemoryOwn false, delete never frees the record, so its lifetime is
   * managed elsewhere.
   */
  protected STRU_RESOURCE_INFO_DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the raw address for native calls, and maps null to 0 instead of throwing.
   */
  protected static long getCPtr(STRU_RESOURCE_INFO_DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release an owned record that was never deleted. It goes through the
   * same guarded delete, so after an explicit delete it does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Can be called more than once. The first call frees an owned record and zeroes the address.
   * Later calls see 0 and return at once. A wrapper that does not own its record only drops the
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free, so no later path can free the same address a second
        // time.
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_RESOURCE_INFO_DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a fresh native record and takes ownership of it, so delete or finalize will free it.
   */
  public STRU_RESOURCE_INFO_DATA() {
    this(RoomConJNI.new_STRU_RESOURCE_INFO_DATA(), true);
  }

  public void Init() {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_Init(swigCPtr, this);
  }

  /**
   * Passes the serializer's native address together with this record and returns the native int
   * result unchanged.
   */
  public int Serialize(SWIGTYPE_p_CStandardSerialize pcSerialize) {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pcSerialize));
  }

  /**
   * The 64-bit fields use Java long and the rest use int or short. Each value is written straight
   * into the native field with no checks on the Java side.
   */
  public void setMi64Price(long value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_mi64Price_set(swigCPtr, this, value);
  }

  public long getMi64Price() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_mi64Price_get(swigCPtr, this);
  }

  public void setMi64UpdateTime(long value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_mi64UpdateTime_set(swigCPtr, this, value);
  }

  public long getMi64UpdateTime() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_mi64UpdateTime_get(swigCPtr, this);
  }

  public void setMiAttr(int value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_miAttr_set(swigCPtr, this, value);
  }

  public int getMiAttr() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_miAttr_get(swigCPtr, this);
  }

  public void setMiID(int value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_miID_set(swigCPtr, this, value);
  }

  public int getMiID() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_miID_get(swigCPtr, this);
  }

  public void setMiUseTime(int value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_miUseTime_set(swigCPtr, this, value);
  }

  public int getMiUseTime() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_miUseTime_get(swigCPtr, this);
  }

  public void setMiOrder(int value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_miOrder_set(swigCPtr, this, value);
  }

  public int getMiOrder() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_miOrder_get(swigCPtr, this);
  }

  public void setMiUsePower(int value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_miUsePower_set(swigCPtr, this, value);
  }

  public int getMiUsePower() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_miUsePower_get(swigCPtr, this);
  }

  public void setMiType(int value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_miType_set(swigCPtr, this, value);
  }

  public int getMiType() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_miType_get(swigCPtr, this);
  }

  public void setMbyUseType(short value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_mbyUseType_set(swigCPtr, this, value);
  }

  public short getMbyUseType() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_mbyUseType_get(swigCPtr, this);
  }

  public void setMszName(String value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_mszName_set(swigCPtr, this, value);
  }

  public String getMszName() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_mszName_get(swigCPtr, this);
  }

  public void setMszDesc(String value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_mszDesc_set(swigCPtr, this, value);
  }

  public String getMszDesc() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_mszDesc_get(swigCPtr, this);
  }

  public void setMszViewInfo(String value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_mszViewInfo_set(swigCPtr, this, value);
  }

  public String getMszViewInfo() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_mszViewInfo_get(swigCPtr, this);
  }

  public void setMszViewImg(String value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_mszViewImg_set(swigCPtr, this, value);
  }

  public String getMszViewImg() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_mszViewImg_get(swigCPtr, this);
  }

  public void setMszSmallImg(String value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_mszSmallImg_set(swigCPtr, this, value);
  }

  public String getMszSmallImg() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_mszSmallImg_get(swigCPtr, this);
  }

  public void setMszLargeImg(String value) {
    RoomConJNI.STRU_RESOURCE_INFO_DATA_mszLargeImg_set(swigCPtr, this, value);
  }

  public String getMszLargeImg() {
    return RoomConJNI.STRU_RESOURCE_INFO_DATA_mszLargeImg_get(swigCPtr, this);
  }

}
