/*
 * Wraps a native struct holding a version number and a word string. Accessors, Init and Serialize
 * all forward the native address to RoomConJNI. The struct is freed once, through delete() or
 * finalization.
 */
package com.vv51.vvim.roomcon;

public class STRU_WORD_DATA {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_WORD_DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_WORD_DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned, then zeroes the address, so repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_WORD_DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMiVer(int value) {
    RoomConJNI.STRU_WORD_DATA_miVer_set(swigCPtr, this, value);
  }

  public int getMiVer() {
    return RoomConJNI.STRU_WORD_DATA_miVer_get(swigCPtr, this);
  }

  public void setMszWord(String value) {
    RoomConJNI.STRU_WORD_DATA_mszWord_set(swigCPtr, this, value);
  }

  public String getMszWord() {
    return RoomConJNI.STRU_WORD_DATA_mszWord_get(swigCPtr, this);
  }

  public STRU_WORD_DATA() {
    // The new native struct is owned by this proxy.
    this(RoomConJNI.new_STRU_WORD_DATA(), true);
  }

  public void Init() {
    // Delegates entirely to the native Init for this struct.
    RoomConJNI.STRU_WORD_DATA_Init(swigCPtr, this);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize pStream) {
    return RoomConJNI.STRU_WORD_DATA_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pStream));
  }

}
