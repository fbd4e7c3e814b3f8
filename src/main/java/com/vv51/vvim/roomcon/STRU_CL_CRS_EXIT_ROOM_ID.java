/*
 * Wraps a native record holding a single 64-bit user id, reached through JNI by its address in
 * swigCPtr. The public constructor allocates the record, owns it and links the wrapper to the
 * native side. Pack, UnPack and Serialize hand buffers to the native code, and delete frees the
 * record only while swigCMemOwn is set.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_EXIT_ROOM_ID {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public STRU_CL_CRS_EXIT_ROOM_ID() {
    this(RoomConJNI.new_STRU_CL_CRS_EXIT_ROOM_ID(), true);
    // Runs after the protected constructor has stored the new pointer and ownership, which this
    // call passes on.
    RoomConJNI.STRU_CL_CRS_EXIT_ROOM_ID_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected STRU_CL_CRS_EXIT_ROOM_ID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_EXIT_ROOM_ID obj) {
    // Null maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int Pack(byte[] data, int dataLen) {
    return RoomConJNI.STRU_CL_CRS_EXIT_ROOM_ID_Pack(swigCPtr, this, data, dataLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize obj) {
    return RoomConJNI.STRU_CL_CRS_EXIT_ROOM_ID_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(obj));
  }

  public int UnPack(byte[] data, int dataLen) {
    return RoomConJNI.STRU_CL_CRS_EXIT_ROOM_ID_UnPack(swigCPtr, this, data, dataLen);
  }

  /**
   * The zero test together with synchronized makes this free the native object at most once,
   * whatever the number of calls.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_EXIT_ROOM_ID(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Frees an owned native object if the wrapper is collected without delete.
   */
  protected void finalize() {
    delete();
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_EXIT_ROOM_ID_mi64UserID_get(swigCPtr, this);
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_EXIT_ROOM_ID_mi64UserID_set(swigCPtr, this, value);
  }

  protected void swigDirectorDisconnect() {
    // Ownership is cleared first, so the native object survives and only the address is dropped.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // The flag and the native side are updated together so both agree on who frees the object.
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_EXIT_ROOM_ID_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_EXIT_ROOM_ID_change_ownership(this, swigCPtr, true);
  }

}
