/*
 * Has the same field set as the echo request (room id, user id, reserved long, short type and long
 * time), all kept in a native record and accessed through RoomConJNI with a raw handle. It calls
 * its own set of RoomConJNI functions, separate from the echo request's. The owning constructor
 * has no director link and there are no ownership-transfer methods; delete or finalize frees the
 * record.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_ECHO_RQ1 {
  private transient long swigCPtr;
  /**
   * Set only by the constructors in this class; the public constructor sets it to true.
   */
  protected transient boolean swigCMemOwn;
  
  protected STRU_CL_CRS_ECHO_RQ1(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(STRU_CL_CRS_ECHO_RQ1 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_ECHO_RQ1(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setMlRoomId(int value) {
    RoomConJNI.STRU_CL_CRS_ECHO_RQ1_mlRoomId_set(swigCPtr, this, value);
  }

  public int getMlRoomId() {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ1_mlRoomId_get(swigCPtr, this);
  }

  public void setMi64UserID(long value) {
    RoomConJNI.STRU_CL_CRS_ECHO_RQ1_mi64UserID_set(swigCPtr, this, value);
  }

  public long getMi64UserID() {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ1_mi64UserID_get(swigCPtr, this);
  }

  public void setMi64Reserved(long value) {
    RoomConJNI.STRU_CL_CRS_ECHO_RQ1_mi64Reserved_set(swigCPtr, this, value);
  }

  public long getMi64Reserved() {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ1_mi64Reserved_get(swigCPtr, this);
  }

  public void setMbType(short value) {
    RoomConJNI.STRU_CL_CRS_ECHO_RQ1_mbType_set(swigCPtr, this, value);
  }

  public short getMbType() {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ1_mbType_get(swigCPtr, this);
  }

  public void setMi64Time(long value) {
    RoomConJNI.STRU_CL_CRS_ECHO_RQ1_mi64Time_set(swigCPtr, this, value);
  }

  public long getMi64Time() {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ1_mi64Time_get(swigCPtr, this);
  }

  public STRU_CL_CRS_ECHO_RQ1() {
    this(RoomConJNI.new_STRU_CL_CRS_ECHO_RQ1(), true);
  }

  public int Pack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ1_Pack(swigCPtr, this, pBuf, dwBufLen);
  }

  public int UnPack(byte[] pBuf, int dwBufLen) {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ1_UnPack(swigCPtr, this, pBuf, dwBufLen);
  }

  /**
   * getCPtr turns a null serializer into a zero handle, which is passed to native code as is.
   */
  public int Serialize(SWIGTYPE_p_CStandardSerialize Serial) {
    return RoomConJNI.STRU_CL_CRS_ECHO_RQ1_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(Serial));
  }

}
