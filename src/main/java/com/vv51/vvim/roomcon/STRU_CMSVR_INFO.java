/*
 * Holds a native structure behind a pointer stored as a long, with no field values kept in Java.
 * Every getter and setter forwards that pointer, plus this object, to a matching RoomConJNI native
 * call. The public constructor allocates a native instance and owns it. delete, called directly or
 * from finalize, frees that instance at most once and then zeroes the pointer.
 */
package com.vv51.vvim.roomcon;

public class STRU_CMSVR_INFO {
	  /**
	   * Native address of the wrapped structure; 0 means the wrapper has been deleted and no
	   * longer refers to native memory.
	   */
	  private transient long swigCPtr;
	  protected transient boolean swigCMemOwn;

	  protected STRU_CMSVR_INFO(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  /**
	   * A null wrapper maps to 0, so callers can hand a null object to native code as a null
	   * pointer.
	   */
	  protected static long getCPtr(STRU_CMSVR_INFO obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  /**
	   * The method is synchronized, so an explicit call racing with finalize cannot free twice.
	   * Clearing the flag before the native free and zeroing the pointer afterwards make any
	   * repeat call do nothing.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        RoomConJNI.delete_STRU_CMSVR_INFO(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setMszIP(String value) {
	    RoomConJNI.STRU_CMSVR_INFO_mszIP_set(swigCPtr, this, value);
	  }

	  public String getMszIP() {
	    return RoomConJNI.STRU_CMSVR_INFO_mszIP_get(swigCPtr, this);
	  }

	  public void setMiPort(int value) {
	    RoomConJNI.STRU_CMSVR_INFO_miPort_set(swigCPtr, this, value);
	  }

	  public int getMiPort() {
	    return RoomConJNI.STRU_CMSVR_INFO_miPort_get(swigCPtr, this);
	  }

	  public void setMbyRoom(short value) {
	    RoomConJNI.STRU_CMSVR_INFO_mbyRoom_set(swigCPtr, this, value);
	  }

	  public short getMbyRoom() {
	    return RoomConJNI.STRU_CMSVR_INFO_mbyRoom_get(swigCPtr, this);
	  }

	  public void setMbyBroadCast(short value) {
	    RoomConJNI.STRU_CMSVR_INFO_mbyBroadCast_set(swigCPtr, this, value);
	  }

	  public short getMbyBroadCast() {
	    return RoomConJNI.STRU_CMSVR_INFO_mbyBroadCast_get(swigCPtr, this);
	  }

	  public void setMiserverid(int value) {
	    RoomConJNI.STRU_CMSVR_INFO_miserverid_set(swigCPtr, this, value);
	  }

	  public int getMiserverid() {
	    return RoomConJNI.STRU_CMSVR_INFO_miserverid_get(swigCPtr, this);
	  }

	  public void setMbyReportTimeOut(short value) {
	    RoomConJNI.STRU_CMSVR_INFO_mbyReportTimeOut_set(swigCPtr, this, value);
	  }

	  public short getMbyReportTimeOut() {
	    return RoomConJNI.STRU_CMSVR_INFO_mbyReportTimeOut_get(swigCPtr, this);
	  }

	  /**
	   * Allocates through RoomConJNI and marks the instance as owned, so delete will free it.
	   */
	  public STRU_CMSVR_INFO() {
	    this(RoomConJNI.new_STRU_CMSVR_INFO(), true);
	  }

}
