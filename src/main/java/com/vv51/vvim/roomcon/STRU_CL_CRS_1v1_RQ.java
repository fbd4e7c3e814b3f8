/*
 * Java handle for a native request record holding a user id, a destination user id, a timeout and
 * a reserved int. Pack and UnPack pass a Java byte array and a position to the native side, and
 * Serialize passes a stream pointer. The public constructor allocates the native instance, owns it
 * and connects this Java object to it through director_connect. Ownership can later be switched
 * with swigReleaseOwnership or swigTakeOwnership, which updates both the Java flag and the native
 * side.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_1v1_RQ {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected STRU_CL_CRS_1v1_RQ(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(STRU_CL_CRS_1v1_RQ obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Passes the byte array and the starting position to the native Pack and returns its int
     * result unchanged.
     */
    public int Pack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_1v1_RQ_Pack(this.swigCPtr, this, pData, wPos);
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_CL_CRS_1v1_RQ_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    public int UnPack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_1v1_RQ_UnPack(this.swigCPtr, this, pData, wPos);
    }

    /**
     * Only an owned pointer reaches delete_STRU_CL_CRS_1v1_RQ, and the pointer is zeroed either
     * way, so a second call does nothing.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_1v1_RQ(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void finalize() {
        this.delete();
    }

    public long getMi64DstUserId() {
        return RoomConJNI.STRU_CL_CRS_1v1_RQ_mi64DstUserId_get(this.swigCPtr, this);
    }

    public long getMi64UserId() {
        return RoomConJNI.STRU_CL_CRS_1v1_RQ_mi64UserId_get(this.swigCPtr, this);
    }

    public int getMiReserved() {
        return RoomConJNI.STRU_CL_CRS_1v1_RQ_miReserved_get(this.swigCPtr, this);
    }

    public int getMiTimeout() {
        return RoomConJNI.STRU_CL_CRS_1v1_RQ_miTimeout_get(this.swigCPtr, this);
    }

    public void setMi64DstUserId(long value) {
        RoomConJNI.STRU_CL_CRS_1v1_RQ_mi64DstUserId_set(this.swigCPtr, this, value);
    }

    public void setMi64UserId(long value) {
        RoomConJNI.STRU_CL_CRS_1v1_RQ_mi64UserId_set(this.swigCPtr, this, value);
    }

    public void setMiReserved(int value) {
        RoomConJNI.STRU_CL_CRS_1v1_RQ_miReserved_set(this.swigCPtr, this, value);
    }

    public void setMiTimeout(int value) {
        RoomConJNI.STRU_CL_CRS_1v1_RQ_miTimeout_set(this.swigCPtr, this, value);
    }

    public STRU_CL_CRS_1v1_RQ() {
        this(RoomConJNI.new_STRU_CL_CRS_1v1_RQ(), true);
        // Runs after this(...) has stored the new pointer, so the connect call receives the fresh
        // swigCPtr with ownership set to true.
        RoomConJNI.STRU_CL_CRS_1v1_RQ_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    /**
     * After release, delete() and finalize no longer call the native delete and only clear the
     * pointer.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CL_CRS_1v1_RQ_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CL_CRS_1v1_RQ_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Ownership is cleared before delete(), so this path zeroes the pointer without calling the
     * native delete.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }
}
