/*
 * Java handle for a native audio info record. It has the same five audio fields as the config
 * record plus a channel id read and written as a long. Every accessor forwards swigCPtr and this
 * object to RoomConJNI, and nothing is cached on the Java side. The public constructor allocates
 * and owns a new native instance, while the protected one wraps a given pointer. Release happens
 * through delete() or, failing that, finalize.
 */
package com.vv51.vvim.roomcon;

public class STRU_AUDIO_INFO {
    /**
     * Native address; it is zeroed by delete() and never changed afterward by this class.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected STRU_AUDIO_INFO(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to a 0 pointer, so callers can pass null where a native pointer is
     * expected.
     */
    protected static long getCPtr(STRU_AUDIO_INFO obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_AUDIO_INFO_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    /**
     * Synchronized so two threads cannot both pass the ownership check; ownership is cleared
     * before the native delete, and the pointer is reset even when it was not owned.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_AUDIO_INFO(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Runs delete() when the garbage collector reclaims this object, so an owned pointer not
     * released explicitly is passed to delete_STRU_AUDIO_INFO then.
     */
    protected void finalize() {
        this.delete();
    }

    public short getMbyBitsPerSample() {
        return RoomConJNI.STRU_AUDIO_INFO_mbyBitsPerSample_get(this.swigCPtr, this);
    }

    public short getMbyChannels() {
        return RoomConJNI.STRU_AUDIO_INFO_mbyChannels_get(this.swigCPtr, this);
    }

    public short getMbyCodecType() {
        return RoomConJNI.STRU_AUDIO_INFO_mbyCodecType_get(this.swigCPtr, this);
    }

    public int getMlSamplesPerSec() {
        return RoomConJNI.STRU_AUDIO_INFO_mlSamplesPerSec_get(this.swigCPtr, this);
    }

    public long getMulChannelID() {
        return RoomConJNI.STRU_AUDIO_INFO_mulChannelID_get(this.swigCPtr, this);
    }

    public int getMwKBitsPerSec() {
        return RoomConJNI.STRU_AUDIO_INFO_mwKBitsPerSec_get(this.swigCPtr, this);
    }

    public void setMbyBitsPerSample(short value) {
        RoomConJNI.STRU_AUDIO_INFO_mbyBitsPerSample_set(this.swigCPtr, this, value);
    }

    public void setMbyChannels(short value) {
        RoomConJNI.STRU_AUDIO_INFO_mbyChannels_set(this.swigCPtr, this, value);
    }

    public void setMbyCodecType(short value) {
        RoomConJNI.STRU_AUDIO_INFO_mbyCodecType_set(this.swigCPtr, this, value);
    }

    public void setMlSamplesPerSec(int value) {
        RoomConJNI.STRU_AUDIO_INFO_mlSamplesPerSec_set(this.swigCPtr, this, value);
    }

    public void setMulChannelID(long value) {
        RoomConJNI.STRU_AUDIO_INFO_mulChannelID_set(this.swigCPtr, this, value);
    }

    public void setMwKBitsPerSec(int value) {
        RoomConJNI.STRU_AUDIO_INFO_mwKBitsPerSec_set(this.swigCPtr, this, value);
    }

    public STRU_AUDIO_INFO() {
        this(RoomConJNI.new_STRU_AUDIO_INFO(), true);
    }

}
