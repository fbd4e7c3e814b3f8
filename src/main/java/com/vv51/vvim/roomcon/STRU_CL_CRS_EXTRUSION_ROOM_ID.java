/*
 * Holds a native record with one 64-bit user id behind JNI. Its address sits in swigCPtr, and
 * swigCMemOwn says whether this wrapper frees it. The public constructor allocates and owns the
 * record and links the wrapper, and the buffer methods pass straight to native code. delete,
 * finalize and the ownership methods work out when, and whether, the native memory is released.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_EXTRUSION_ROOM_ID {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public STRU_CL_CRS_EXTRUSION_ROOM_ID() {
    this(RoomConJNI.new_STRU_CL_CRS_EXTRUSION_ROOM_ID(), true);
    // Needs the pointer and ownership flag that the chained constructor has just stored.
    RoomConJNI.STRU_CL_CRS_EXTRUSION_ROOM_ID_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected STRU_CL_CRS_EXTRUSION_ROOM_ID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_EXTRUSION_ROOM_ID obj) {
    // Returns 0 for a null wrapper.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] data, int dataLen) {
    return RoomConJNI.STRU_CL_CRS_EXTRUSION_ROOM_ID_Pack(swigCPtr, this, data, dataLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize obj) {
    return RoomConJNI.STRU_CL_CRS_EXTRUSION_ROOM_ID_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(obj));
  }

  public int UnPack(byte[] data, int dataLen) {
    return RoomConJNI.STRU_CL_CRS_EXTRUSION_ROOM_ID_UnPack(swigCPtr, this, data, dataLen);
  }

  /**
   * Synchronized; once swigCPtr is zero, later calls do nothing, so the record is freed at most
   * once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free.
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_EXTRUSION_ROOM_ID(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Safety net for owned objects that were never deleted by hand.
   */
  protected void finalize() {
    delete();
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_EXTRUSION_ROOM_ID_mi64UserID_get(swigCPtr, this);
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_EXTRUSION_ROOM_ID_mi64UserID_set(swigCPtr, this, value);
  }

  protected void swigDirectorDisconnect() {
    // Without clearing ownership here, delete would free a native object that the native side
    // still manages.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // After this the wrapper no longer frees the object; swigTakeOwnership reverses it.
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_EXTRUSION_ROOM_ID_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_EXTRUSION_ROOM_ID_change_ownership(this, swigCPtr, true);
  }

}
