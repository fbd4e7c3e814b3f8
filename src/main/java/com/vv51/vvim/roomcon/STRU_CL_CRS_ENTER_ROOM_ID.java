/*
 * Wraps a native record through JNI. swigCPtr holds the native address, and swigCMemOwn says
 * whether this wrapper must free that memory. The public constructor allocates the record, takes
 * ownership and links the wrapper to the native side. Pack, UnPack and Serialize then move the
 * record to or from buffers, while each getter or setter touches one native field per call. delete
 * releases the record at most once, and the two ownership methods can hand responsibility over or
 * take it back at any time.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_ENTER_ROOM_ID {
  /**
   * True while this wrapper is responsible for freeing the native object; delete,
   * swigDirectorDisconnect and both ownership methods change it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the wrapped object; it becomes zero once delete has run.
   */
  private transient long swigCPtr;

  public STRU_CL_CRS_ENTER_ROOM_ID() {
    // Allocates the native object and stores it as owned before connecting, because
    // director_connect needs the pointer and flag already set.
    this(RoomConJNI.new_STRU_CL_CRS_ENTER_ROOM_ID(), true);
    // Links this Java object to the native one, passing the pointer and ownership flag just
    // stored.
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Wraps an existing native address without allocating; cMemoryOwn decides whether delete will
   * free it.
   */
  protected STRU_CL_CRS_ENTER_ROOM_ID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_ENTER_ROOM_ID obj) {
    // A null wrapper maps to address 0, so callers need no null check of their own.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The byte array and its length go to the native side unchanged and the native int result is
   * returned as is; no bounds check happens here.
   */
  public int Pack(byte[] data, int dataLen) {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_Pack(swigCPtr, this, data, dataLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize obj) {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(obj));
  }

  public int UnPack(byte[] data, int dataLen) {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_UnPack(swigCPtr, this, data, dataLen);
  }

  /**
   * Synchronized and guarded by the zero test, so repeated or concurrent calls free the native
   * object at most once; a non-owning wrapper only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_ENTER_ROOM_ID(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets the collector free an owned native object that was never deleted explicitly.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Getters read from the native object on every call and cache nothing; passing this beside the
   * pointer keeps the wrapper reachable for the length of the native call.
   */
  public String getMacNickName() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_macNickName_get(swigCPtr, this);
  }

  public short getMbyUserLanguage() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_mbyUserLanguage_get(swigCPtr, this);
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_mi64UserID_get(swigCPtr, this);
  }

  public int getMiEnterTime() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miEnterTime_get(swigCPtr, this);
  }

  public int getMiOrder() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miOrder_get(swigCPtr, this);
  }

  public int getMiPropID() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miPropID_get(swigCPtr, this);
  }

  public int getMiRoleLeve() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miRoleLeve_get(swigCPtr, this);
  }

  public int getMiSceneID() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miSceneID_get(swigCPtr, this);
  }

  public int getMiUserPopdom() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miUserPopdom_get(swigCPtr, this);
  }

  public int getMlChatroomID() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_mlChatroomID_get(swigCPtr, this);
  }

  public int getMlUserState() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_mlUserState_get(swigCPtr, this);
  }

  public short[] getMuszRole() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_muszRole_get(swigCPtr, this);
  }

  public int getMwPhotoNum() {
    return RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_mwPhotoNum_get(swigCPtr, this);
  }

  /**
   * Each setter writes one field of the native object at once, with no checks in Java.
   */
  public void setMacNickName(String value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_macNickName_set(swigCPtr, this, value);
  }

  public void setMbyUserLanguage(short value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_mbyUserLanguage_set(swigCPtr, this, value);
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_mi64UserID_set(swigCPtr, this, value);
  }

  public void setMiEnterTime(int value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miEnterTime_set(swigCPtr, this, value);
  }

  public void setMiOrder(int value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miOrder_set(swigCPtr, this, value);
  }

  public void setMiPropID(int value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miPropID_set(swigCPtr, this, value);
  }

  public void setMiRoleLeve(int value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miRoleLeve_set(swigCPtr, this, value);
  }

  public void setMiSceneID(int value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miSceneID_set(swigCPtr, this, value);
  }

  public void setMiUserPopdom(int value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_miUserPopdom_set(swigCPtr, this, value);
  }

  public void setMlChatroomID(int value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_mlChatroomID_set(swigCPtr, this, value);
  }

  public void setMlUserState(int value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_mlUserState_set(swigCPtr, this, value);
  }

  public void setMuszRole(short[] value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_muszRole_set(swigCPtr, this, value);
  }

  public void setMwPhotoNum(int value) {
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_mwPhotoNum_set(swigCPtr, this, value);
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first means the following delete only clears the address and leaves the
    // native object alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // After this, delete and finalize no longer free the native object.
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // After this, delete or finalize will free the native object.
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_ENTER_ROOM_ID_change_ownership(this, swigCPtr, true);
  }

}
