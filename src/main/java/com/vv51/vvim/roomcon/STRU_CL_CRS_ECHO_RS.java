/*
 * Keeps a native structure's address and forwards it, along with the wrapper itself, to RoomConJNI
 * for every field read and write and for Pack, UnPack and Serialize. The no-argument constructor
 * allocates and owns the structure; the protected one adopts an existing pointer and is told
 * whether to own it. delete releases owned memory at most once, and finalize repeats it as a
 * fallback.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_ECHO_RS {
  private transient long swigCPtr;
  /**
   * When false, delete leaves the native memory alone.
   */
  protected transient boolean swigCMemOwn;
  
  protected STRU_CL_CRS_ECHO_RS(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  /**
   * Returns zero for null so native code receives an empty handle.
   */
  protected static long getCPtr(STRU_CL_CRS_ECHO_RS obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  public int Pack(byte[] jArrayData, int count)
  {
    return RoomConJNI.STRU_CL_CRS_ECHO_RS_Pack(this.swigCPtr, this, jArrayData, count);
  }
  
  public int Serialize(SWIGTYPE_p_CStandardSerialize poStandardSerialization)
  {
    return RoomConJNI.STRU_CL_CRS_ECHO_RS_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(poStandardSerialization));
  }
  
  public int UnPack(byte[] jArrayData, int count)
  {
    return RoomConJNI.STRU_CL_CRS_ECHO_RS_UnPack(this.swigCPtr, this, jArrayData, count);
  }
  
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        RoomConJNI.delete_STRU_CL_CRS_ECHO_RS(this.swigCPtr);
      }
      // Cleared whether or not the memory was owned, so later calls hand native code zero rather
      // than a stale address.
      this.swigCPtr = 0L;
    }
  }
  
  protected void finalize()
  {
    // Only a fallback: the moment of finalization is not guaranteed, so calling delete directly
    // frees native memory sooner.
    delete();
  }
  
  public STRU_CL_CRS_ECHO_RS()
  {
    this(RoomConJNI.new_STRU_CL_CRS_ECHO_RS(), true);
  }
  
  public void setMbType(short value)
  {
    RoomConJNI.STRU_CL_CRS_ECHO_RS_mbType_set(this.swigCPtr, this, value);
  }
  
  public short getMbType()
  {
    return RoomConJNI.STRU_CL_CRS_ECHO_RS_mbType_get(this.swigCPtr, this);
  }
  
  public void setMlRoomId(int value)
  {
    RoomConJNI.STRU_CL_CRS_ECHO_RS_mlRoomId_set(this.swigCPtr, this, value);
  }
  
  public int getMlRoomId()
  {
    return RoomConJNI.STRU_CL_CRS_ECHO_RS_mlRoomId_get(this.swigCPtr, this);
  }
  
  public void setMi64UserID(long value)
  {
    RoomConJNI.STRU_CL_CRS_ECHO_RS_mi64UserID_set(this.swigCPtr, this, value);
  }
  
  public long getMi64UserID()
  {
    return RoomConJNI.STRU_CL_CRS_ECHO_RS_mi64UserID_get(this.swigCPtr, this);
  }
  
  public void setMi64Time(long value)
  {
    RoomConJNI.STRU_CL_CRS_ECHO_RS_mi64Time_set(this.swigCPtr, this, value);
  }
  
  public long getMi64Time()
  {
    return RoomConJNI.STRU_CL_CRS_ECHO_RS_mi64Time_get(this.swigCPtr, this);
  }
  
  public void setMi64Reserved(long value)
  {
    RoomConJNI.STRU_CL_CRS_ECHO_RS_mi64Reserved_set(this.swigCPtr, this, value);
  }
  
  public long getMi64Reserved()
  {
    return RoomConJNI.STRU_CL_CRS_ECHO_RS_mi64Reserved_get(this.swigCPtr, this);
  }
}
