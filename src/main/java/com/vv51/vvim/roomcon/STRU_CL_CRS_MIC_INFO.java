/*
 * Wraps one native struct that holds per-microphone state, audio and video configs and timing
 * values, reaching it through the stored address. Each getter and setter is a single call into
 * RoomConJNI that reads or writes one native field, so a value set here is visible to any other
 * wrapper of the same memory. The nested audio and video configs come back as wrappers that do not
 * own their memory. The native struct is freed by delete or by finalize, and only when this proxy
 * owns it. Accessors must not be used after delete, because the Java side does not check the
 * address before forwarding it.
 */
package com.vv51.vvim.roomcon;

/**
 * Java proxy over a native struct, addressed through swigCPtr. Every accessor reads or writes
 * native memory directly.
 */
public class STRU_CL_CRS_MIC_INFO {
    /**
     * Address of the native struct; delete sets it to 0, and getCPtr reports 0 for a null proxy.
     */
    private transient long swigCPtr;
    /**
     * True only when this proxy is responsible for freeing the struct: the public constructor sets
     * it, while the protected one takes whatever the caller passes.
     */
    protected transient boolean swigCMemOwn;

    protected STRU_CL_CRS_MIC_INFO(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(STRU_CL_CRS_MIC_INFO obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * A null stream is sent to native code as address 0 through getCPtr; the int returned is
     * whatever the native serializer reports.
     */
    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_CL_CRS_MIC_INFO_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    /**
     * The flag is cleared before the native free so that a second or concurrent call cannot free
     * the same struct twice, and synchronized keeps finalize and an explicit call from racing; the
     * address is zeroed even for a non-owning proxy, which just forgets it.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_MIC_INFO(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Lets the garbage collector release an owned struct that nobody deleted; because delete is
     * idempotent, calling both is harmless.
     */
    protected void finalize() {
        this.delete();
    }

    public boolean getMbSupportVideo() {
        return RoomConJNI.STRU_CL_CRS_MIC_INFO_mbSupportVideo_get(this.swigCPtr, this);
    }

    public short getMbyMicIndex() {
        return RoomConJNI.STRU_CL_CRS_MIC_INFO_mbyMicIndex_get(this.swigCPtr, this);
    }

    public short getMbyOperateType() {
        return RoomConJNI.STRU_CL_CRS_MIC_INFO_mbyOperateType_get(this.swigCPtr, this);
    }

    public int getMlDeltaSpeakTime() {
        return RoomConJNI.STRU_CL_CRS_MIC_INFO_mlDeltaSpeakTime_get(this.swigCPtr, this);
    }

    public int getMpReserved() {
        return RoomConJNI.STRU_CL_CRS_MIC_INFO_mpReserved_get(this.swigCPtr, this);
    }

    /**
     * Every call builds a fresh wrapper with ownership false over the nested struct, so two calls
     * give distinct Java objects for the same memory, and deleting either one frees nothing; a
     * native address of 0 yields null.
     */
    public STRU_AUDIO_CONFIG getMstruAudioConfig() {
        long cPtr = RoomConJNI.STRU_CL_CRS_MIC_INFO_mstruAudioConfig_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new STRU_AUDIO_CONFIG(cPtr, false);
    }

    public STRU_VIDEO_CONFIG getMstruVideoConfig() {
        long cPtr = RoomConJNI.STRU_CL_CRS_MIC_INFO_mstruVideoConfig_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new STRU_VIDEO_CONFIG(cPtr, false);
    }

    public int getMwMicStatue() {
        return RoomConJNI.STRU_CL_CRS_MIC_INFO_mwMicStatue_get(this.swigCPtr, this);
    }

    public int getMwMicTimeLen() {
        return RoomConJNI.STRU_CL_CRS_MIC_INFO_mwMicTimeLen_get(this.swigCPtr, this);
    }

    public void setMbSupportVideo(boolean value) {
        RoomConJNI.STRU_CL_CRS_MIC_INFO_mbSupportVideo_set(this.swigCPtr, this, value);
    }

    public void setMbyMicIndex(short value) {
        RoomConJNI.STRU_CL_CRS_MIC_INFO_mbyMicIndex_set(this.swigCPtr, this, value);
    }

    public void setMbyOperateType(short value) {
        RoomConJNI.STRU_CL_CRS_MIC_INFO_mbyOperateType_set(this.swigCPtr, this, value);
    }

    public void setMlDeltaSpeakTime(int value) {
        RoomConJNI.STRU_CL_CRS_MIC_INFO_mlDeltaSpeakTime_set(this.swigCPtr, this, value);
    }

    public void setMpReserved(int value) {
        RoomConJNI.STRU_CL_CRS_MIC_INFO_mpReserved_set(this.swigCPtr, this, value);
    }

    /**
     * The native address and the Java object are both passed; a null value becomes address 0
     * through getCPtr.
     */
    public void setMstruAudioConfig(STRU_AUDIO_CONFIG value) {
        RoomConJNI.STRU_CL_CRS_MIC_INFO_mstruAudioConfig_set(this.swigCPtr, this, STRU_AUDIO_CONFIG.getCPtr(value), value);
    }

    public void setMstruVideoConfig(STRU_VIDEO_CONFIG value) {
        RoomConJNI.STRU_CL_CRS_MIC_INFO_mstruVideoConfig_set(this.swigCPtr, this, STRU_VIDEO_CONFIG.getCPtr(value), value);
    }

    public void setMwMicStatue(int value) {
        RoomConJNI.STRU_CL_CRS_MIC_INFO_mwMicStatue_set(this.swigCPtr, this, value);
    }

    public void setMwMicTimeLen(int value) {
        RoomConJNI.STRU_CL_CRS_MIC_INFO_mwMicTimeLen_set(this.swigCPtr, this, value);
    }

    /**
     * The native constructor runs first, and the new struct is owned by this proxy, so delete or
     * finalize will free it.
     */
    public STRU_CL_CRS_MIC_INFO() {
        this(RoomConJNI.new_STRU_CL_CRS_MIC_INFO(), true);
    }

}
