/*
 * Holds a room id, a user id, a reserved long, a short type and a long time value in a native
 * record reached through RoomConJNI by raw handle. Its public constructor allocates and owns the
 * record without a director link. The class has no ownership-transfer methods; a non-owning
 * wrapper comes from the protected constructor. Pack, UnPack and Serialize pass the record to
 * native encoding code.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_ECHO_RQ {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected STRU_CL_CRS_ECHO_RQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(STRU_CL_CRS_ECHO_RQ obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the record at most once and zeroes the handle; getters called afterwards pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_ECHO_RQ(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setMlRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_ECHO_RQ_mlRoomId_set(swigCPtr, this, value);
  }

  public int getMlRoomId() {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ_mlRoomId_get(swigCPtr, this);
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_ECHO_RQ_mi64UserID_set(swigCPtr, this, value);
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ_mi64UserID_get(swigCPtr, this);
  }

  public void setMi64Reserved(long value) {
    RoomConJNI.STRU_CL_CRS_ECHO_RQ_mi64Reserved_set(swigCPtr, this, value);
  }

  public long getMi64Reserved() {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ_mi64Reserved_get(swigCPtr, this);
  }

  public void setMbType(short value) {
    RoomConJNI.STRU_CL_CRS_ECHO_RQ_mbType_set(swigCPtr, this, value);
  }

  public short getMbType() {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ_mbType_get(swigCPtr, this);
  }

  public void setMi64Time(long value) {
    RoomConJNI.STRU_CL_CRS_ECHO_RQ_mi64Time_set(swigCPtr, this, value);
  }

  public long getMi64Time() {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ_mi64Time_get(swigCPtr, this);
  }

  public STRU_CL_CRS_ECHO_RQ() {
    // Unlike the mic-queue and environment wrappers, no director_connect call follows, so this
    // object is not linked to the native record.
    this(RoomConJNI.new_STRU_CL_CRS_ECHO_RQ(), true);
  }

  public int Pack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ_Pack(swigCPtr, this, pBuf, dwBufLen);
  }

  public int UnPack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ_UnPack(swigCPtr, this, pBuf, dwBufLen);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize Serial) {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(Serial));
  }

}
