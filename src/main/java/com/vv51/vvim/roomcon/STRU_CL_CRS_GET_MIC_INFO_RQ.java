/*
 * Wraps a native request record with a 64-bit user id, a mic index and a room id. It is reached
 * through JNI by the address in swigCPtr. The public constructor allocates the record, takes
 * ownership and links the wrapper. Accessors read or write native fields on each call, and Pack,
 * UnPack and Serialize hand buffers to the native code. Whether delete frees the record depends on
 * swigCMemOwn, which the ownership methods can flip.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_GET_MIC_INFO_RQ {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public STRU_CL_CRS_GET_MIC_INFO_RQ() {
    this(RoomConJNI.new_STRU_CL_CRS_GET_MIC_INFO_RQ(), true);
    // Uses the pointer and ownership flag that the chained constructor has just stored.
    RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Adopts an existing native address; with cMemoryOwn false, delete will never free it.
   */
  protected STRU_CL_CRS_GET_MIC_INFO_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_GET_MIC_INFO_RQ obj) {
    // Null gives address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] data, int dataLen) {
    return RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_Pack(swigCPtr, this, data, dataLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize obj) {
    return RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(obj));
  }

  /**
   * The byte array and length pass through unchanged, and the native int result is returned as is.
   */
  public int UnPack(byte[] data, int dataLen) {
    return RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_UnPack(swigCPtr, this, data, dataLen);
  }

  /**
   * The zero test under synchronized means at most one call frees the native object; later calls
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_GET_MIC_INFO_RQ(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Owned native memory is still released if delete was never called.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Reads from the native object every time; nothing is cached.
   */
  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_mi64UserID_get(swigCPtr, this);
  }

  public int getMiMicIndex() {
    return RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_miMicIndex_get(swigCPtr, this);
  }

  public int getMlRoomId() {
    return RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_mlRoomId_get(swigCPtr, this);
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_mi64UserID_set(swigCPtr, this, value);
  }

  public void setMiMicIndex(int value) {
    RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_miMicIndex_set(swigCPtr, this, value);
  }

  public void setMlRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_mlRoomId_set(swigCPtr, this, value);
  }

  protected void swigDirectorDisconnect() {
    // The native object stays alive; only this wrapper's address is cleared.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // From here on, delete and finalize leave the native object alone.
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_GET_MIC_INFO_RQ_change_ownership(this, swigCPtr, true);
  }

}
