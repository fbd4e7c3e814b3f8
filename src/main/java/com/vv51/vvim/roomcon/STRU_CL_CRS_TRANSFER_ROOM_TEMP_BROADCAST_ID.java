/*
 * Wraps a native room-transfer broadcast struct: source and destination room ids, source room and
 * user names, two user ids, a count, a result, a reserved value and a text field. Field values
 * stay in native memory; each getter and setter passes swigCPtr and this object to RoomConJNI, and
 * strings cross the boundary as Java String values. The no-argument constructor allocates an owned
 * struct and registers this object with it, while delete, finalize and the ownership methods
 * decide whether the struct is freed from Java.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID() {
        this(RoomConJNI.new_STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID(), true);
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
    
    /**
     * Stores a given address without allocating; with cMemoryOwn false, delete will not free it
     * unless swigTakeOwnership later sets the flag.
     */
    protected STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }
    
    protected static long getCPtr(STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID obj) {
        // Null maps to address 0 rather than throwing.
        return obj == null ? 0L : obj.swigCPtr;
    }
    
    public int Pack(byte[] buffer, int length) {
        // The caller's buffer and its length go to native code unchanged, and the int result is
        // returned as it comes back.
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_Pack(this.swigCPtr, this, buffer, length);
    }
    
    public int Serialize(SWIGTYPE_p_CStandardSerialize serialize) {
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(serialize));
    }
    
    public int UnPack(byte[] buffer, int length) {
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_UnPack(this.swigCPtr, this, buffer, length);
    }
    
    /**
     * Synchronized so two threads, such as a caller and the finalizer, cannot both see a nonzero
     * owned pointer and free it twice.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }
    
    protected void finalize() {
        delete();
    }
    
    public String getMacSrcRoomName() {
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_macSrcRoomName_get(this.swigCPtr, this);
    }
    
    public String getMacUserName() {
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_macUserName_get(this.swigCPtr, this);
    }
    
    public long getMi64SrcUserId() {
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mi64SrcUserId_get(this.swigCPtr, this);
    }
    
    public long getMi64UserId() {
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mi64UserId_get(this.swigCPtr, this);
    }
    
    public int getMiCount() {
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_miCount_get(this.swigCPtr, this);
    }
    
    public int getMiResult() {
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_miResult_get(this.swigCPtr, this);
    }
    
    public int getMlDstRoomId() {
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mlDstRoomId_get(this.swigCPtr, this);
    }
    
    public int getMlReserved() {
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mlReserved_get(this.swigCPtr, this);
    }
    
    public int getMlSrcRoomId() {
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mlSrcRoomId_get(this.swigCPtr, this);
    }
    
    public String getMpacText() {
        // Like the two name getters, this returns a Java String produced by the native call for
        // the text field.
        return RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mpacText_get(this.swigCPtr, this);
    }
    
    public void setMacSrcRoomName(String value) {
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_macSrcRoomName_set(this.swigCPtr, this, value);
    }
    
    public void setMacUserName(String value) {
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_macUserName_set(this.swigCPtr, this, value);
    }
    
    public void setMi64SrcUserId(long value) {
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mi64SrcUserId_set(this.swigCPtr, this, value);
    }
    
    public void setMi64UserId(long value) {
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mi64UserId_set(this.swigCPtr, this, value);
    }
    
    public void setMiCount(int value) {
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_miCount_set(this.swigCPtr, this, value);
    }
    
    public void setMiResult(int value) {
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_miResult_set(this.swigCPtr, this, value);
    }
    
    public void setMlDstRoomId(int value) {
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mlDstRoomId_set(this.swigCPtr, this, value);
    }
    
    public void setMlReserved(int value) {
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mlReserved_set(this.swigCPtr, this, value);
    }
    
    public void setMlSrcRoomId(int value) {
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mlSrcRoomId_set(this.swigCPtr, this, value);
    }
    
    public void setMpacText(String value) {
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_mpacText_set(this.swigCPtr, this, value);
    }
    
    /**
     * Clearing swigCMemOwn before delete detaches the struct instead of freeing it: delete skips
     * the native free and only zeroes swigCPtr.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }
    
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_change_ownership(this, this.swigCPtr, false);
    }
    
    public void swigTakeOwnership() {
        // From here on, delete or finalize on this object will free the native struct.
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID_change_ownership(this, this.swigCPtr, true);
    }
}
