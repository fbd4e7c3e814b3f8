/*
 * Wraps a native user-info-changed message holding a user id and a room id, with Pack, UnPack and
 * Serialize to move it to and from bytes or a serializer. The Java object keeps only swigCPtr and
 * the ownership flag, and every getter and setter forwards them to RoomConJNI.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_USER_INFO_CHANGED {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public STRU_CL_CRS_USER_INFO_CHANGED() {
        this(RoomConJNI.new_STRU_CL_CRS_USER_INFO_CHANGED(), true);
        // Links the new struct to this Java object, passing the true owning flag set by the
        // delegated constructor.
        RoomConJNI.STRU_CL_CRS_USER_INFO_CHANGED_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
    
    protected STRU_CL_CRS_USER_INFO_CHANGED(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }
    
    protected static long getCPtr(STRU_CL_CRS_USER_INFO_CHANGED obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
    
    public int Pack(byte[] buffer, int length) {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_CHANGED_Pack(this.swigCPtr, this, buffer, length);
    }
    
    public int Serialize(SWIGTYPE_p_CStandardSerialize serialize) {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_CHANGED_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(serialize));
    }
    
    public int UnPack(byte[] buffer, int length) {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_CHANGED_UnPack(this.swigCPtr, this, buffer, length);
    }
    
    /**
     * Once swigCPtr is 0, further calls do nothing; when the struct is not owned, it is left
     * allocated.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_USER_INFO_CHANGED(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }
    
    protected void finalize() {
        delete();
    }
    
    public long getMi64UserID() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_CHANGED_mi64UserID_get(this.swigCPtr, this);
    }
    
    public int getMlRoomID() {
        return RoomConJNI.STRU_CL_CRS_USER_INFO_CHANGED_mlRoomID_get(this.swigCPtr, this);
    }
    
    public void setMi64UserID(long value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_CHANGED_mi64UserID_set(this.swigCPtr, this, value);
    }
    
    public void setMlRoomID(int value) {
        RoomConJNI.STRU_CL_CRS_USER_INFO_CHANGED_mlRoomID_set(this.swigCPtr, this, value);
    }
    
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }
    
    /**
     * Sets ownership to false both here and in the native link, so a later delete only zeroes the
     * pointer.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CL_CRS_USER_INFO_CHANGED_change_ownership(this, this.swigCPtr, false);
    }
    
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CL_CRS_USER_INFO_CHANGED_change_ownership(this, this.swigCPtr, true);
    }
}
