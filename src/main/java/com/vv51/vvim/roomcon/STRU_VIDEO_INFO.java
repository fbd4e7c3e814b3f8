/*
 * Wraps a native video-stream description that extends the video settings with a channel ID, frame
 * width, frame height and bit count. Reads and writes go straight to native memory through
 * RoomConJNI, using the held address. Structs built with the public constructor are owned and
 * freed once. Structs adopted through the protected constructor are freed only if that constructor
 * was told they are owned.
 */
package com.vv51.vvim.roomcon;

public class STRU_VIDEO_INFO {
  /**
   * Stays nonzero until delete(). Every accessor depends on it.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native struct. Passing false here means this proxy never frees it.
   */
  protected STRU_VIDEO_INFO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_VIDEO_INFO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Safe to call repeatedly: the second call finds a zero address. It is synchronized because the
   * finalizer may run it on another thread.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_VIDEO_INFO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMulChannelID(long value) {
    // The channel ID travels as a long, not an int.
    RoomConJNI.STRU_VIDEO_INFO_mulChannelID_set(swigCPtr, this, value);
  }

  public long getMulChannelID() {
    return RoomConJNI.STRU_VIDEO_INFO_mulChannelID_get(swigCPtr, this);
  }

  public void setMwFrameWidth(int value) {
    RoomConJNI.STRU_VIDEO_INFO_mwFrameWidth_set(swigCPtr, this, value);
  }

  public int getMwFrameWidth() {
    return RoomConJNI.STRU_VIDEO_INFO_mwFrameWidth_get(swigCPtr, this);
  }

  public void setMwFrameHeight(int value) {
    RoomConJNI.STRU_VIDEO_INFO_mwFrameHeight_set(swigCPtr, this, value);
  }

  public int getMwFrameHeight() {
    return RoomConJNI.STRU_VIDEO_INFO_mwFrameHeight_get(swigCPtr, this);
  }

  public void setMwBitCount(int value) {
    RoomConJNI.STRU_VIDEO_INFO_mwBitCount_set(swigCPtr, this, value);
  }

  public int getMwBitCount() {
    return RoomConJNI.STRU_VIDEO_INFO_mwBitCount_get(swigCPtr, this);
  }

  public void setMbyCodecType(short value) {
    RoomConJNI.STRU_VIDEO_INFO_mbyCodecType_set(swigCPtr, this, value);
  }

  public short getMbyCodecType() {
    return RoomConJNI.STRU_VIDEO_INFO_mbyCodecType_get(swigCPtr, this);
  }

  public void setMdwBandWidth(long value) {
    RoomConJNI.STRU_VIDEO_INFO_mdwBandWidth_set(swigCPtr, this, value);
  }

  public long getMdwBandWidth() {
    return RoomConJNI.STRU_VIDEO_INFO_mdwBandWidth_get(swigCPtr, this);
  }

  public void setMbyFramePerSecond(short value) {
    RoomConJNI.STRU_VIDEO_INFO_mbyFramePerSecond_set(swigCPtr, this, value);
  }

  public short getMbyFramePerSecond() {
    return RoomConJNI.STRU_VIDEO_INFO_mbyFramePerSecond_get(swigCPtr, this);
  }

  public void setMbySizeType(short value) {
    RoomConJNI.STRU_VIDEO_INFO_mbySizeType_set(swigCPtr, this, value);
  }

  public short getMbySizeType() {
    return RoomConJNI.STRU_VIDEO_INFO_mbySizeType_get(swigCPtr, this);
  }

  public STRU_VIDEO_INFO() {
    // Creates an owned native struct.
    this(RoomConJNI.new_STRU_VIDEO_INFO(), true);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize pStream) {
    // Serialization is done entirely in native code using the stream's address.
    return RoomConJNI.STRU_VIDEO_INFO_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pStream));
  }

}
