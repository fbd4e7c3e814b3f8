/*
 * Wraps one native request record with two short flag fields named for IP and MAC locking, manager
 * and user ids, an operator, a room id and a time, and exposes them through getters and setters.
 * Pack and UnPack move the record to and from a byte array at a given position, and Serialize
 * writes it through a native stream. All calls go through RoomConJNI with swigCPtr, and
 * swigCMemOwn decides whether delete frees the native memory.
 */
package com.vv51.vvim.roomcon;

/**
 * A director-enabled proxy: native code can call back into this Java object, which is connected in
 * the constructor.
 */
public class STRU_CL_CRS_ROOM_BLACK_LIST_RQ {
    /**
     * Native record address; every accessor depends on it, and delete sets it to 0.
     */
    private transient long swigCPtr;
    /**
     * Ownership flag that delete checks before freeing the native record.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native address; cMemoryOwn true makes this wrapper responsible for
     * freeing it.
     */
    protected STRU_CL_CRS_ROOM_BLACK_LIST_RQ(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper yields address 0 rather than a NullPointerException.
     */
    protected static long getCPtr(STRU_CL_CRS_ROOM_BLACK_LIST_RQ obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public int Pack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_Pack(this.swigCPtr, this, pData, wPos);
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    /**
     * Loads the fields from pData beginning at wPos; the int result comes from the native routine.
     */
    public int UnPack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_UnPack(this.swigCPtr, this, pData, wPos);
    }

    /**
     * The check on 0 makes repeated calls harmless, and synchronization keeps the finalizer and a
     * user thread from freeing the record twice. Ownership is dropped before the native free, so
     * the record is released at most once.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_ROOM_BLACK_LIST_RQ(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Fallback cleanup when the wrapper is collected without an explicit delete.
     */
    protected void finalize() {
        this.delete();
    }

    /**
     * The flag fields travel as Java short values; getters and setters pass them unchanged to the
     * native routines.
     */
    public short getMbyLockIP() {
        return RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_mbyLockIP_get(this.swigCPtr, this);
    }

    public short getMbyLockMac() {
        return RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_mbyLockMac_get(this.swigCPtr, this);
    }

    public long getMi64ManagerId() {
        return RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_mi64ManagerId_get(this.swigCPtr, this);
    }

    public long getMi64UserId() {
        return RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_mi64UserId_get(this.swigCPtr, this);
    }

    public int getMiOperator() {
        return RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_miOperator_get(this.swigCPtr, this);
    }

    public int getMiRoomId() {
        return RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_miRoomId_get(this.swigCPtr, this);
    }

    public int getMiTime() {
        return RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_miTime_get(this.swigCPtr, this);
    }

    public void setMbyLockIP(short value) {
        RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_mbyLockIP_set(this.swigCPtr, this, value);
    }

    public void setMbyLockMac(short value) {
        RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_mbyLockMac_set(this.swigCPtr, this, value);
    }

    public void setMi64ManagerId(long value) {
        RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_mi64ManagerId_set(this.swigCPtr, this, value);
    }

    public void setMi64UserId(long value) {
        RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_mi64UserId_set(this.swigCPtr, this, value);
    }

    public void setMiOperator(int value) {
        RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_miOperator_set(this.swigCPtr, this, value);
    }

    public void setMiRoomId(int value) {
        RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_miRoomId_set(this.swigCPtr, this, value);
    }

    public void setMiTime(int value) {
        RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_miTime_set(this.swigCPtr, this, value);
    }

    /**
     * Creates and owns a new native record, so the record lives until delete or collection.
     */
    public STRU_CL_CRS_ROOM_BLACK_LIST_RQ() {
        this(RoomConJNI.new_STRU_CL_CRS_ROOM_BLACK_LIST_RQ(), true);
        // The director connection needs swigCPtr and the ownership flag that this() sets.
        RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    /**
     * After this call, delete only clears the address and leaves the native record alive.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CL_CRS_ROOM_BLACK_LIST_RQ_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Clears ownership first, so delete discards the address without freeing the record.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }
}
