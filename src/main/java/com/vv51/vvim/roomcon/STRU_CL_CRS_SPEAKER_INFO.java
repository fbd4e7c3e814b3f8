/*
 * Holds a native struct of scalar fields plus two nested audio and video structs, and serializes
 * it through a native stream; it has no Pack/UnPack and no ownership transfer. Scalar accessors
 * read or write native memory on each call, while the nested getters wrap addresses returned by
 * native code. The public constructor allocates an owned struct, which delete() or finalize()
 * frees once.
 */
package com.vv51.vvim.roomcon;

/**
 * Java proxy over a native struct, addressed through swigCPtr. Every accessor reads or writes
 * native memory directly.
 */
public class STRU_CL_CRS_SPEAKER_INFO {
    private transient long swigCPtr;
    /**
     * True only for structs this wrapper allocated or was handed with ownership; delete() frees
     * native memory only then.
     */
    protected transient boolean swigCMemOwn;

    protected STRU_CL_CRS_SPEAKER_INFO(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(STRU_CL_CRS_SPEAKER_INFO obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    /**
     * Clears ownership before the native free and zeroes the address after, so a repeat call,
     * including the one from finalize(), does nothing.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_SPEAKER_INFO(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void finalize() {
        this.delete();
    }

    public boolean getMbContainAudioInfo() {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mbContainAudioInfo_get(this.swigCPtr, this);
    }

    public boolean getMbContainVideoInfo() {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mbContainVideoInfo_get(this.swigCPtr, this);
    }

    public short getMbyMicIndex() {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mbyMicIndex_get(this.swigCPtr, this);
    }

    public long getMi64DstUserID() {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mi64DstUserID_get(this.swigCPtr, this);
    }

    public long getMi64SpeakerUserID() {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mi64SpeakerUserID_get(this.swigCPtr, this);
    }

    public int getMpReserved1() {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mpReserved1_get(this.swigCPtr, this);
    }

    public int getMpReserved2() {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mpReserved2_get(this.swigCPtr, this);
    }

    /**
     * Each call builds a new non-owning wrapper around the address the native getter returns, or
     * null when that address is 0. Deleting or collecting that wrapper never frees the memory, so
     * its memory is not tied to the wrapper's lifetime.
     */
    public STRU_AUDIO_INFO getMstrAudioInfo() {
        long cPtr = RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mstrAudioInfo_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new STRU_AUDIO_INFO(cPtr, false);
    }

    public STRU_VIDEO_INFO getMstrVideoInfo() {
        long cPtr = RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mstrVideoInfo_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new STRU_VIDEO_INFO(cPtr, false);
    }

    public void setMbContainAudioInfo(boolean value) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mbContainAudioInfo_set(this.swigCPtr, this, value);
    }

    public void setMbContainVideoInfo(boolean value) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mbContainVideoInfo_set(this.swigCPtr, this, value);
    }

    public void setMbyMicIndex(short value) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mbyMicIndex_set(this.swigCPtr, this, value);
    }

    public void setMi64DstUserID(long value) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mi64DstUserID_set(this.swigCPtr, this, value);
    }

    public void setMi64SpeakerUserID(long value) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mi64SpeakerUserID_set(this.swigCPtr, this, value);
    }

    public void setMpReserved1(int value) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mpReserved1_set(this.swigCPtr, this, value);
    }

    public void setMpReserved2(int value) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mpReserved2_set(this.swigCPtr, this, value);
    }

    /**
     * The value wrapper is passed along with its address so it stays reachable during the call; a
     * null value is sent as address 0.
     */
    public void setMstrAudioInfo(STRU_AUDIO_INFO value) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mstrAudioInfo_set(this.swigCPtr, this, STRU_AUDIO_INFO.getCPtr(value), value);
    }

    public void setMstrVideoInfo(STRU_VIDEO_INFO value) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_mstrVideoInfo_set(this.swigCPtr, this, STRU_VIDEO_INFO.getCPtr(value), value);
    }

    /**
     * Allocates an owned native struct; no director connection is made here.
     */
    public STRU_CL_CRS_SPEAKER_INFO() {
        this(RoomConJNI.new_STRU_CL_CRS_SPEAKER_INFO(), true);
    }

}
