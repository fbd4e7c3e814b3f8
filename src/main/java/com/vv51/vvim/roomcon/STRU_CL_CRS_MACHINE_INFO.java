/*
 * Wraps a native struct that holds scalar and string fields plus two lists of STRU_CL_CRS_MAC
 * entries, each list paired with a short count field. Entries are added by index through
 * AddmpMacList and AddmpGatewayMacList. Counts can be set either through the Set...Count methods
 * or through the plain field setters. List heads come back as non-owning STRU_CL_CRS_MAC wrappers.
 * Pack, UnPack and Serialize pass buffers or a serializer pointer to native code. Allocation,
 * ownership, delete and finalize work as in the other wrappers.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_MACHINE_INFO {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected STRU_CL_CRS_MACHINE_INFO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_MACHINE_INFO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Sends iInstance, the entry's pointer and the entry object itself to native code. A null
   * apMacList arrives as pointer 0, and the entry's own ownership flag is left unchanged.
   */
  public void AddmpGatewayMacList(short iInstance, STRU_CL_CRS_MAC apMacList) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_AddmpGatewayMacList(swigCPtr, this, iInstance, STRU_CL_CRS_MAC.getCPtr(apMacList), apMacList);
  }

  public void AddmpMacList(short iInstance, STRU_CL_CRS_MAC apMacList) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_AddmpMacList(swigCPtr, this, iInstance, STRU_CL_CRS_MAC.getCPtr(apMacList), apMacList);
  }

  public int Pack(byte[] szBuffer, int iSize) {
    return RoomConJNI.STRU_CL_CRS_MACHINE_INFO_Pack(swigCPtr, this, szBuffer, iSize);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize arSerialize) {
    return RoomConJNI.STRU_CL_CRS_MACHINE_INFO_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(arSerialize));
  }

  /**
   * Reaches a different native function from the field setter setMiGatewayMacListCount, though
   * both take the same short argument; SetmiMacListCount relates the same way to
   * setMiMacListCount.
   */
  public void SetmiGatewayMacListCount(short miNum) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_SetmiGatewayMacListCount(swigCPtr, this, miNum);
  }

  public void SetmiMacListCount(short miNum) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_SetmiMacListCount(swigCPtr, this, miNum);
  }

  public int UnPack(byte[] szBuffer, int iSize) {
    return RoomConJNI.STRU_CL_CRS_MACHINE_INFO_UnPack(swigCPtr, this, szBuffer, iSize);
  }

  /**
   * Allocates and owns a new native struct, then passes this object, the pointer and the ownership
   * flag to director_connect.
   */
  public STRU_CL_CRS_MACHINE_INFO() {
    this(RoomConJNI.new_STRU_CL_CRS_MACHINE_INFO(), true);
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Synchronized and idempotent: ownership is cleared before the native free and the pointer is
   * zeroed after it, so a second call or a later finalize does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_MACHINE_INFO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public short getMbyFlag() {
    return RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mbyFlag_get(swigCPtr, this);
  }

  public long getMi64UserId() {
    return RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mi64UserId_get(swigCPtr, this);
  }

  public short getMiGatewayMacListCount() {
    return RoomConJNI.STRU_CL_CRS_MACHINE_INFO_miGatewayMacListCount_get(swigCPtr, this);
  }

  public short getMiMacListCount() {
    return RoomConJNI.STRU_CL_CRS_MACHINE_INFO_miMacListCount_get(swigCPtr, this);
  }

  public int getMlRoomId() {
    return RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mlRoomId_get(swigCPtr, this);
  }

  /**
   * Returns null when the native pointer is 0. Otherwise it builds a new wrapper with ownership
   * false around the same address on each call, so deleting or finalizing that wrapper never frees
   * the list.
   */
  public STRU_CL_CRS_MAC getMpGatewayMacList() {
    long cPtr = RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mpGatewayMacList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new STRU_CL_CRS_MAC(cPtr, false);
  }

  public STRU_CL_CRS_MAC getMpMacList() {
    long cPtr = RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mpMacList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new STRU_CL_CRS_MAC(cPtr, false);
  }

  public String getMszDefaultMac() {
    return RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mszDefaultMac_get(swigCPtr, this);
  }

  public String getMszPCID() {
    return RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mszPCID_get(swigCPtr, this);
  }

  public String getMszSPCID() {
    return RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mszSPCID_get(swigCPtr, this);
  }

  public void setMbyFlag(short value) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mbyFlag_set(swigCPtr, this, value);
  }

  public void setMi64UserId(long value) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mi64UserId_set(swigCPtr, this, value);
  }

  public void setMiGatewayMacListCount(short value) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_miGatewayMacListCount_set(swigCPtr, this, value);
  }

  public void setMiMacListCount(short value) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_miMacListCount_set(swigCPtr, this, value);
  }

  public void setMlRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mlRoomId_set(swigCPtr, this, value);
  }

  /**
   * Passes both the entry's pointer (0 for null) and the wrapper object; value keeps its own
   * ownership flag.
   */
  public void setMpGatewayMacList(STRU_CL_CRS_MAC value) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mpGatewayMacList_set(swigCPtr, this, STRU_CL_CRS_MAC.getCPtr(value), value);
  }

  public void setMpMacList(STRU_CL_CRS_MAC value) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mpMacList_set(swigCPtr, this, STRU_CL_CRS_MAC.getCPtr(value), value);
  }

  public void setMszDefaultMac(String value) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mszDefaultMac_set(swigCPtr, this, value);
  }

  public void setMszPCID(String value) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mszPCID_set(swigCPtr, this, value);
  }

  public void setMszSPCID(String value) {
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_mszSPCID_set(swigCPtr, this, value);
  }

  /**
   * Clears ownership first, so delete only zeroes the pointer and leaves the native struct
   * allocated.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_MACHINE_INFO_change_ownership(this, swigCPtr, true);
  }

}
