/*
 * Wraps a native report record with a 64-bit user ID, a room ID, a payload size, a stat time,
 * total and received packet counts, and minimum, maximum and average round-trip times. Each value
 * has its own RoomConJNI getter and setter on the stored address. No value is computed or checked
 * in Java; whatever is set goes straight to native code, and Pack or Serialize turn the current
 * field values into output. The record is created and owned by the public constructor and freed at
 * most once by delete.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_RTT_REPORT_RQ {
  /**
   * Address of the native report; set by a constructor and cleared to 0 by delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_CL_CRS_RTT_REPORT_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_CL_CRS_RTT_REPORT_RQ obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Pack reads the fields as they stand at the call, so every setter needed must run before it.
   */
  public int Pack(byte[] byBuffer, int iBufferLen) {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_Pack(swigCPtr, this, byBuffer, iBufferLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize objSerialize) {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(objSerialize));
  }

  public int UnPack(byte[] byBuffer, int iBufferLen) {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_UnPack(swigCPtr, this, byBuffer, iBufferLen);
  }

  /**
   * Because of the ownership check, a wrapper built with cMemoryOwn false never frees the report,
   * yet still stops using its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_RTT_REPORT_RQ(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_mi64UserID_set(swigCPtr, this, value);
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_mi64UserID_get(swigCPtr, this);
  }

  public void setMlRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_mlRoomId_set(swigCPtr, this, value);
  }

  public int getMlRoomId() {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_mlRoomId_get(swigCPtr, this);
  }

  public void setMiPayloadSize(int value) {
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miPayloadSize_set(swigCPtr, this, value);
  }

  public int getMiPayloadSize() {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miPayloadSize_get(swigCPtr, this);
  }

  public void setMiStatTime(int value) {
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miStatTime_set(swigCPtr, this, value);
  }

  public int getMiStatTime() {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miStatTime_get(swigCPtr, this);
  }

  /**
   * No relation between the total and received counts is enforced here; the setters accept any
   * int, negatives included.
   */
  public void setMiTotalPacket(int value) {
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miTotalPacket_set(swigCPtr, this, value);
  }

  public int getMiTotalPacket() {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miTotalPacket_get(swigCPtr, this);
  }

  public void setMiRecvPacket(int value) {
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miRecvPacket_set(swigCPtr, this, value);
  }

  public int getMiRecvPacket() {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miRecvPacket_get(swigCPtr, this);
  }

  /**
   * Min, max and average are set separately, and Java does not check that min <= avg <= max.
   */
  public void setMiMinRTT(int value) {
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miMinRTT_set(swigCPtr, this, value);
  }

  public int getMiMinRTT() {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miMinRTT_get(swigCPtr, this);
  }

  public void setMiMaxRTT(int value) {
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miMaxRTT_set(swigCPtr, this, value);
  }

  public int getMiMaxRTT() {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miMaxRTT_get(swigCPtr, this);
  }

  public void setMiAvgRTT(int value) {
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miAvgRTT_set(swigCPtr, this, value);
  }

  public int getMiAvgRTT() {
    return RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_miAvgRTT_get(swigCPtr, this);
  }

  /**
   * Allocates the report natively, marks it owned, then registers this object with it through
   * director_connect.
   */
  public STRU_CL_CRS_RTT_REPORT_RQ() {
    this(RoomConJNI.new_STRU_CL_CRS_RTT_REPORT_RQ(), true);
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_change_ownership(this, swigCPtr, false);
  }

  /**
   * Taking ownership makes this wrapper responsible for the report: the next delete, whether
   * explicit or from finalize, frees the native report.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RoomConJNI.STRU_CL_CRS_RTT_REPORT_RQ_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
