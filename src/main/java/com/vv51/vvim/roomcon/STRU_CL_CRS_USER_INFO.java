/*
 * Wraps a native per-user info struct (nick name, language and voice-state values, user id, enter
 * time, level, order, popdom, prop and scene ids, user state, a role array and a photo count) that
 * can be written through Serialize. Unlike the message classes beside it, the no-argument
 * constructor allocates an owned struct with no director link, and no public method here hands
 * ownership over, so whether it is freed is set when the wrapper is built. Values live only in
 * native memory and are read and written through RoomConJNI with swigCPtr.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_USER_INFO {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public STRU_CL_CRS_USER_INFO() {
        // Owns the new struct, so delete or finalize frees it.
        this(RoomConJNI.new_STRU_CL_CRS_USER_INFO(), true);
    }
    
    /**
     * Wrappers built here with cMemoryOwn false only borrow the address, and delete then just
     * zeroes swigCPtr.
     */
    protected STRU_CL_CRS_USER_INFO(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }
    
    protected static long getCPtr(STRU_CL_CRS_USER_INFO obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
    
    public int Serialize(SWIGTYPE_p_CStandardSerialize serialize) {
        // Passes the serializer's native address; a null serializer becomes address 0 through
        // getCPtr.
        return RoomConJNI.STRU_CL_CRS_USER_INFO_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(serialize));
    }
    
    /**
     * Clearing the flag and zeroing the pointer together mean the struct is freed at most once
     * through this wrapper, even if finalize runs after an explicit delete.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_USER_INFO(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }
    
    protected void finalize() {
        delete();
    }
    
    public String getMacNickName() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_macNickName_get(this.swigCPtr, this);
    }
    
    public short getMbyUserLanguage() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_mbyUserLanguage_get(this.swigCPtr, this);
    }
    
    public short getMbyVoiceState() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_mbyVoiceState_get(this.swigCPtr, this);
    }
    
    public long getMi64UserId() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_mi64UserId_get(this.swigCPtr, this);
    }
    
    public int getMiEnterTime() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_miEnterTime_get(this.swigCPtr, this);
    }
    
    public int getMiLevel() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_miLevel_get(this.swigCPtr, this);
    }
    
    public int getMiOrder() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_miOrder_get(this.swigCPtr, this);
    }
    
    public int getMiPopdom() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_miPopdom_get(this.swigCPtr, this);
    }
    
    public int getMiPropID() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_miPropID_get(this.swigCPtr, this);
    }
    
    public int getMiSceneID() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_miSceneID_get(this.swigCPtr, this);
    }
    
    public int getMlUserState() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_mlUserState_get(this.swigCPtr, this);
    }
    
    public short[] getMuszRole() {
        // The role array comes back as a short[] built by the native call, so its length is
        // whatever that call returns.
        return RoomConJNI.STRU_CL_CRS_USER_INFO_muszRole_get(this.swigCPtr, this);
    }
    
    public int getMwPhotoNum() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_mwPhotoNum_get(this.swigCPtr, this);
    }
    
    public void setMacNickName(String value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_macNickName_set(this.swigCPtr, this, value);
    }
    
    public void setMbyUserLanguage(short value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_mbyUserLanguage_set(this.swigCPtr, this, value);
    }
    
    public void setMbyVoiceState(short value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_mbyVoiceState_set(this.swigCPtr, this, value);
    }
    
    public void setMi64UserId(long value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_mi64UserId_set(this.swigCPtr, this, value);
    }
    
    public void setMiEnterTime(int value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_miEnterTime_set(this.swigCPtr, this, value);
    }
    
    public void setMiLevel(int value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_miLevel_set(this.swigCPtr, this, value);
    }
    
    public void setMiOrder(int value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_miOrder_set(this.swigCPtr, this, value);
    }
    
    public void setMiPopdom(int value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_miPopdom_set(this.swigCPtr, this, value);
    }
    
    public void setMiPropID(int value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_miPropID_set(this.swigCPtr, this, value);
    }
    
    public void setMiSceneID(int value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_miSceneID_set(this.swigCPtr, this, value);
    }
    
    public void setMlUserState(int value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_mlUserState_set(this.swigCPtr, this, value);
    }
    
    public void setMuszRole(short[] roles) {
        // Passes the Java array to native code in one call; how its length is matched to the
        // native field is decided there.
        RoomConJNI.STRU_CL_CRS_USER_INFO_muszRole_set(this.swigCPtr, this, roles);
    }
    
    public void setMwPhotoNum(int value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_mwPhotoNum_set(this.swigCPtr, this, value);
    }
}
