/*
 * Wraps a native struct for a grouping record that carries sub-group and sub-room counts, a type,
 * an expand byte, a user count and a URL. Each accessor forwards the held native address, together
 * with this proxy, to RoomConJNI. Nothing is stored in Java apart from the address and the
 * ownership flag. Allocation happens in the public constructor, and release happens once, through
 * delete() or finalization.
 */
package com.vv51.vvim.roomcon;

public class STRU_STRACT_INFO {
  /**
   * Zero after delete(). Until then it is the only link to the native field values.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete() actually frees the native memory or only forgets the address.
   */
  protected transient boolean swigCMemOwn;

  protected STRU_STRACT_INFO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, so native callers can tell that no struct was given.
   */
  protected static long getCPtr(STRU_STRACT_INFO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is dropped before the native free, so a second call, even from the
   * finalizer, never frees twice. The synchronized modifier stops two threads from racing through
   * this check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_STRACT_INFO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMiStractID(int value) {
    RoomConJNI.STRU_STRACT_INFO_miStractID_set(swigCPtr, this, value);
  }

  public int getMiStractID() {
    return RoomConJNI.STRU_STRACT_INFO_miStractID_get(swigCPtr, this);
  }

  public void setMszStractName(String value) {
    // The Java String is handed to the native setter, which handles the conversion into the
    // struct.
    RoomConJNI.STRU_STRACT_INFO_mszStractName_set(swigCPtr, this, value);
  }

  public String getMszStractName() {
    return RoomConJNI.STRU_STRACT_INFO_mszStractName_get(swigCPtr, this);
  }

  public void setMiImageID(int value) {
    RoomConJNI.STRU_STRACT_INFO_miImageID_set(swigCPtr, this, value);
  }

  public int getMiImageID() {
    return RoomConJNI.STRU_STRACT_INFO_miImageID_get(swigCPtr, this);
  }

  public void setMiSubStractCount(int value) {
    RoomConJNI.STRU_STRACT_INFO_miSubStractCount_set(swigCPtr, this, value);
  }

  public int getMiSubStractCount() {
    return RoomConJNI.STRU_STRACT_INFO_miSubStractCount_get(swigCPtr, this);
  }

  public void setMiSubRoomCount(int value) {
    RoomConJNI.STRU_STRACT_INFO_miSubRoomCount_set(swigCPtr, this, value);
  }

  public int getMiSubRoomCount() {
    return RoomConJNI.STRU_STRACT_INFO_miSubRoomCount_get(swigCPtr, this);
  }

  public void setMiColor(int value) {
    RoomConJNI.STRU_STRACT_INFO_miColor_set(swigCPtr, this, value);
  }

  public int getMiColor() {
    return RoomConJNI.STRU_STRACT_INFO_miColor_get(swigCPtr, this);
  }

  public void setMbyExpand(short value) {
    RoomConJNI.STRU_STRACT_INFO_mbyExpand_set(swigCPtr, this, value);
  }

  public short getMbyExpand() {
    return RoomConJNI.STRU_STRACT_INFO_mbyExpand_get(swigCPtr, this);
  }

  public void setMbyType(short value) {
    RoomConJNI.STRU_STRACT_INFO_mbyType_set(swigCPtr, this, value);
  }

  public short getMbyType() {
    return RoomConJNI.STRU_STRACT_INFO_mbyType_get(swigCPtr, this);
  }

  public void setMlUserCount(int value) {
    RoomConJNI.STRU_STRACT_INFO_mlUserCount_set(swigCPtr, this, value);
  }

  public int getMlUserCount() {
    return RoomConJNI.STRU_STRACT_INFO_mlUserCount_get(swigCPtr, this);
  }

  public void setMszUrl(String value) {
    RoomConJNI.STRU_STRACT_INFO_mszUrl_set(swigCPtr, this, value);
  }

  public String getMszUrl() {
    return RoomConJNI.STRU_STRACT_INFO_mszUrl_get(swigCPtr, this);
  }

  public STRU_STRACT_INFO() {
    // Allocates the struct natively and marks it owned, so it is freed later.
    this(RoomConJNI.new_STRU_STRACT_INFO(), true);
  }

  public void Init() {
    // Resets nothing in Java. It only forwards to the native Init for this struct.
    RoomConJNI.STRU_STRACT_INFO_Init(swigCPtr, this);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize pStream) {
    return RoomConJNI.STRU_STRACT_INFO_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pStream));
  }

}
