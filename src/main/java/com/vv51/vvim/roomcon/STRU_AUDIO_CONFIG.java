/*
 * Java handle for a native audio configuration record. Its bits-per-sample, channel, codec,
 * sample-rate and kbit-rate fields live in native memory and are read and written only through
 * RoomConJNI calls that take swigCPtr and this object. The public constructor allocates a native
 * instance and owns it. The protected constructor wraps an existing pointer with the ownership the
 * caller passes. Serialize hands the stream's pointer to the native side and returns its int
 * result.
 */
package com.vv51.vvim.roomcon;

public class STRU_AUDIO_CONFIG {
    /**
     * Native address. 0 means nothing is attached, either because none was set or because delete()
     * already cleared it.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected STRU_AUDIO_CONFIG(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(STRU_AUDIO_CONFIG obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_AUDIO_CONFIG_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    /**
     * Calls the native delete only when this wrapper owns the pointer, clearing ownership first,
     * then zeroes the pointer, so a second call or a later finalize does nothing.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_AUDIO_CONFIG(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void finalize() {
        this.delete();
    }

    public short getMbyBitsPerSample() {
        return RoomConJNI.STRU_AUDIO_CONFIG_mbyBitsPerSample_get(this.swigCPtr, this);
    }

    public short getMbyChannels() {
        return RoomConJNI.STRU_AUDIO_CONFIG_mbyChannels_get(this.swigCPtr, this);
    }

    public short getMbyCodecType() {
        return RoomConJNI.STRU_AUDIO_CONFIG_mbyCodecType_get(this.swigCPtr, this);
    }

    public int getMlSamplesPerSec() {
        return RoomConJNI.STRU_AUDIO_CONFIG_mlSamplesPerSec_get(this.swigCPtr, this);
    }

    public int getMwKBitsPerSec() {
        return RoomConJNI.STRU_AUDIO_CONFIG_mwKBitsPerSec_get(this.swigCPtr, this);
    }

    public void setMbyBitsPerSample(short value) {
        RoomConJNI.STRU_AUDIO_CONFIG_mbyBitsPerSample_set(this.swigCPtr, this, value);
    }

    public void setMbyChannels(short value) {
        RoomConJNI.STRU_AUDIO_CONFIG_mbyChannels_set(this.swigCPtr, this, value);
    }

    public void setMbyCodecType(short value) {
        RoomConJNI.STRU_AUDIO_CONFIG_mbyCodecType_set(this.swigCPtr, this, value);
    }

    public void setMlSamplesPerSec(int value) {
        RoomConJNI.STRU_AUDIO_CONFIG_mlSamplesPerSec_set(this.swigCPtr, this, value);
    }

    public void setMwKBitsPerSec(int value) {
        RoomConJNI.STRU_AUDIO_CONFIG_mwKBitsPerSec_set(this.swigCPtr, this, value);
    }

    public STRU_AUDIO_CONFIG() {
        this(RoomConJNI.new_STRU_AUDIO_CONFIG(), true);
    }

}
