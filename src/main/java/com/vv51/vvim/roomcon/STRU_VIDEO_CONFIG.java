/*
 * Wraps a small native video-settings struct: codec type, bandwidth, frame rate and size type.
 * Each accessor forwards the native address to RoomConJNI. It has a constructor, accessors,
 * release logic and Serialize, but no Init method.
 */
package com.vv51.vvim.roomcon;

public class STRU_VIDEO_CONFIG {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected STRU_VIDEO_CONFIG(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(STRU_VIDEO_CONFIG obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: the address is zeroed on the first call, so any later call skips the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RoomConJNI.delete_STRU_VIDEO_CONFIG(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMbyCodecType(short value) {
    RoomConJNI.STRU_VIDEO_CONFIG_mbyCodecType_set(swigCPtr, this, value);
  }

  public short getMbyCodecType() {
    return RoomConJNI.STRU_VIDEO_CONFIG_mbyCodecType_get(swigCPtr, this);
  }

  public void setMdwBandWidth(long value) {
    // Bandwidth is carried as a Java long, so values above the int range pass through unchanged.
    RoomConJNI.STRU_VIDEO_CONFIG_mdwBandWidth_set(swigCPtr, this, value);
  }

  public long getMdwBandWidth() {
    return RoomConJNI.STRU_VIDEO_CONFIG_mdwBandWidth_get(swigCPtr, this);
  }

  public void setMbyFramePerSecond(short value) {
    RoomConJNI.STRU_VIDEO_CONFIG_mbyFramePerSecond_set(swigCPtr, this, value);
  }

  public short getMbyFramePerSecond() {
    return RoomConJNI.STRU_VIDEO_CONFIG_mbyFramePerSecond_get(swigCPtr, this);
  }

  public void setMbySizeType(short value) {
    RoomConJNI.STRU_VIDEO_CONFIG_mbySizeType_set(swigCPtr, this, value);
  }

  public short getMbySizeType() {
    return RoomConJNI.STRU_VIDEO_CONFIG_mbySizeType_get(swigCPtr, this);
  }

  public STRU_VIDEO_CONFIG() {
    // The struct belongs to this proxy, so delete() or the finalizer frees it.
    this(RoomConJNI.new_STRU_VIDEO_CONFIG(), true);
  }

  public int Serialize(SWIGTYPE_p_CStandardSerialize pStream) {
    // Writes or reads through the stream's native address and returns the native int result.
    return RoomConJNI.STRU_VIDEO_CONFIG_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pStream));
  }

}
