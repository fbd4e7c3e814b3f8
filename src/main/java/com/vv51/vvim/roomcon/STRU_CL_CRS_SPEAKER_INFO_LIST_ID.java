/*
 * Wraps a native speaker-list message struct, holding its address in swigCPtr and a flag saying
 * whether this object must free it. Every accessor, and Pack, UnPack and Serialize, forwards that
 * address and this object to RoomConJNI, so no field data is kept on the Java side. The public
 * constructor allocates an owned struct and then links it back to this object; delete or finalize
 * releases it, and the ownership methods move the duty to free it between Java and native code.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_SPEAKER_INFO_LIST_ID {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public STRU_CL_CRS_SPEAKER_INFO_LIST_ID() {
        this(RoomConJNI.new_STRU_CL_CRS_SPEAKER_INFO_LIST_ID(), true);
        // Runs after the delegated constructor has stored the new pointer, so native code receives
        // the real address and the owning flag, here true.
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
    
    protected STRU_CL_CRS_SPEAKER_INFO_LIST_ID(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }
    
    /**
     * A null wrapper yields address 0, which is what the setters below pass to native code when
     * given null.
     */
    protected static long getCPtr(STRU_CL_CRS_SPEAKER_INFO_LIST_ID obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
    
    public int Pack(byte[] buffer, int length) {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_Pack(this.swigCPtr, this, buffer, length);
    }
    
    public int Serialize(SWIGTYPE_p_CStandardSerialize serialize) {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(serialize));
    }
    
    public int UnPack(byte[] buffer, int length) {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_UnPack(this.swigCPtr, this, buffer, length);
    }
    
    /**
     * Frees native memory only when this wrapper owns it, then zeroes the pointer so a second
     * call, or finalize after an explicit delete, does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_SPEAKER_INFO_LIST_ID(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }
    
    protected void finalize() {
        delete();
    }
    
    public short getMbySpeakerNum() {
        return RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_mbySpeakerNum_get(this.swigCPtr, this);
    }
    
    /**
     * The returned wrapper is built with ownership false, so deleting it leaves the struct alive;
     * a zero address gives null.
     */
    public STRU_CL_CRS_SPEAKER_INFO getMpSpeakerUserInfo() {
        long l = RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_mpSpeakerUserInfo_get(this.swigCPtr, this);
        return l == 0L ? null : new STRU_CL_CRS_SPEAKER_INFO(l, false);
    }
    
    public VGetter_STRU_CL_CRS_SPEAKER_INFO getMpSpeakerUserInfo_getter() {
        long l = RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_mpSpeakerUserInfo_getter_get(this.swigCPtr, this);
        return l == 0L ? null : new VGetter_STRU_CL_CRS_SPEAKER_INFO(l, false);
    }
    
    public void setMbySpeakerNum(short value) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_mbySpeakerNum_set(this.swigCPtr, this, value);
    }
    
    public void setMpSpeakerUserInfo(STRU_CL_CRS_SPEAKER_INFO info) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_mpSpeakerUserInfo_set(this.swigCPtr, this, STRU_CL_CRS_SPEAKER_INFO.getCPtr(info), info);
    }
    
    public void setMpSpeakerUserInfo_getter(VGetter_STRU_CL_CRS_SPEAKER_INFO getter) {
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_mpSpeakerUserInfo_getter_set(this.swigCPtr, this, VGetter_STRU_CL_CRS_SPEAKER_INFO.getCPtr(getter), getter);
    }
    
    /**
     * Clearing ownership first makes delete only drop the pointer without freeing native memory.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }
    
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_change_ownership(this, this.swigCPtr, false);
    }
    
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CL_CRS_SPEAKER_INFO_LIST_ID_change_ownership(this, this.swigCPtr, true);
    }
}
