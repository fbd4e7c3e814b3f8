/*
 * Wraps a native speak-stop message struct holding a user id, a channel id and a mic index. The
 * Java object keeps only the struct's address and an ownership flag, and every getter, setter and
 * Pack, UnPack or Serialize call forwards that address to RoomConJNI. The no-argument constructor
 * allocates an owned struct and connects it back to this object, and delete or finalize frees it
 * at most once.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_SPEAK_STOP_ID {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public STRU_CL_CRS_SPEAK_STOP_ID() {
        // The two-argument constructor has already run, so swigCPtr is set before director_connect
        // reads it.
        this(RoomConJNI.new_STRU_CL_CRS_SPEAK_STOP_ID(), true);
        RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
    
    protected STRU_CL_CRS_SPEAK_STOP_ID(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }
    
    protected static long getCPtr(STRU_CL_CRS_SPEAK_STOP_ID obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
    
    public int Pack(byte[] buffer, int length) {
        return RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_Pack(this.swigCPtr, this, buffer, length);
    }
    
    public int Serialize(SWIGTYPE_p_CStandardSerialize serialize) {
        return RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(serialize));
    }
    
    public int UnPack(byte[] buffer, int length) {
        return RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_UnPack(this.swigCPtr, this, buffer, length);
    }
    
    /**
     * When this wrapper does not own the struct, only the pointer is cleared and the struct is
     * left for its owner to free.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_SPEAK_STOP_ID(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }
    
    protected void finalize() {
        delete();
    }
    
    public long getMi64UserID() {
        return RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_mi64UserID_get(this.swigCPtr, this);
    }
    
    public long getMiChannelId() {
        return RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_miChannelId_get(this.swigCPtr, this);
    }
    
    public int getMiMicIndex() {
        return RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_miMicIndex_get(this.swigCPtr, this);
    }
    
    public void setMi64UserID(long value) {
        RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_mi64UserID_set(this.swigCPtr, this, value);
    }
    
    public void setMiChannelId(long value) {
        RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_miChannelId_set(this.swigCPtr, this, value);
    }
    
    public void setMiMicIndex(int value) {
        RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_miMicIndex_set(this.swigCPtr, this, value);
    }
    
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }
    
    /**
     * Updates both the local flag and the native link with false, so a later delete here will not
     * free the struct.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_change_ownership(this, this.swigCPtr, false);
    }
    
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CL_CRS_SPEAK_STOP_ID_change_ownership(this, this.swigCPtr, true);
    }
}
