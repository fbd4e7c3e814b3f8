/*
 * Wraps a native record reached through RoomConJNI, holding a 64-bit user ID, a user name, a
 * count, a room ID, a result, a reserved value and a text. The Java object keeps only the record's
 * address and an ownership flag. Every getter, setter, Pack, UnPack and Serialize passes that
 * address plus this object to a native call. The public constructor allocates the record and owns
 * it. delete, reached directly, from finalize or from swigDirectorDisconnect, frees the record
 * only while this side owns it, and the two ownership methods move that duty between Java and
 * native code.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID {
  /**
   * Native address; it becomes 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native record; the protected constructor takes it from
   * the caller and the public one sets it true.
   */
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other code in the package hand this record to native calls; a null wrapper yields address
   * 0.
   */
  protected static long getCPtr(STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Pack and UnPack move the fields to and from byBuffer, limited by iBufferLen, in native code;
   * the int result comes straight from that call.
   */
  public int Pack(byte[] byBuffer, int iBufferLen) {
    return RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_Pack(swigCPtr, this, byBuffer, iBufferLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize objSerialize) {
    return RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(objSerialize));
  }

  public int UnPack(byte[] byBuffer, int iBufferLen) {
    return RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_UnPack(swigCPtr, this, byBuffer, iBufferLen);
  }

  /**
   * Synchronized so two callers cannot both see a nonzero address and free it twice. The flag is
   * cleared before the native free, and the address is zeroed even when not owned, so a second
   * call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_mi64UserId_set(swigCPtr, this, value);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_mi64UserId_get(swigCPtr, this);
  }

  public void setMacUserName(String value) {
    RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_macUserName_set(swigCPtr, this, value);
  }

  public String getMacUserName() {
    return RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_macUserName_get(swigCPtr, this);
  }

  public void setMiCount(int value) {
    RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_miCount_set(swigCPtr, this, value);
  }

  public int getMiCount() {
    return RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_miCount_get(swigCPtr, this);
  }

  public void setMlRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_mlRoomId_set(swigCPtr, this, value);
  }

  public int getMlRoomId() {
    return RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_mlRoomId_get(swigCPtr, this);
  }

  public void setMiResult(int value) {
    RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_miResult_set(swigCPtr, this, value);
  }

  public int getMiResult() {
    return RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_miResult_get(swigCPtr, this);
  }

  public void setMlReserved(int value) {
    RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_mlReserved_set(swigCPtr, this, value);
  }

  public int getMlReserved() {
    return RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_mlReserved_get(swigCPtr, this);
  }

  public void setMpacText(String value) {
    RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_mpacText_set(swigCPtr, this, value);
  }

  public String getMpacText() {
    return RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_mpacText_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record owned by Java, then connects this object to it, passing the
   * current ownership flag.
   */
  public STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID() {
    this(RoomConJNI.new_STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID(), true);
    RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Only the flag and the native side's view change; the address stays, so the getters keep
   * working but delete will no longer free the record.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID_change_ownership(this, swigCPtr, true);
  }

  /**
   * Clears ownership first, so the delete that follows only zeroes the address and does not free
   * the record.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
