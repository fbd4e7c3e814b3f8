/*
 * Java handle for a native response record holding a user id, a destination user id, a result
 * code, a reason string and two channel ids. Pack, UnPack and Serialize hand a byte array with a
 * position, or a stream pointer, to RoomConJNI and return the native int result. The public
 * constructor allocates and owns the native instance and registers this Java object with it
 * through director_connect. The ownership flag decides whether delete() calls the native delete,
 * and the ownership methods change it on both sides.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_1v1_RS {
    /**
     * Native address, 0 after delete() or swigDirectorDisconnect.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected STRU_CL_CRS_1v1_RS(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Null maps to 0, so callers may pass a null wrapper.
     */
    protected static long getCPtr(STRU_CL_CRS_1v1_RS obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public int Pack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_1v1_RS_Pack(this.swigCPtr, this, pData, wPos);
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_CL_CRS_1v1_RS_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    /**
     * Passes pData and wPos to the native UnPack; the fields read back through the getters are
     * whatever the native side holds afterward.
     */
    public int UnPack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_1v1_RS_UnPack(this.swigCPtr, this, pData, wPos);
    }

    /**
     * Synchronized check-then-clear: ownership is dropped before the native delete, and the
     * pointer is reset whether or not it was owned.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_1v1_RS(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Lets garbage collection release an owned pointer that was never deleted explicitly.
     */
    protected void finalize() {
        this.delete();
    }

    public long getMi64DstUserId() {
        return RoomConJNI.STRU_CL_CRS_1v1_RS_mi64DstUserId_get(this.swigCPtr, this);
    }

    public long getMi64UserId() {
        return RoomConJNI.STRU_CL_CRS_1v1_RS_mi64UserId_get(this.swigCPtr, this);
    }

    public int getMiDstChannelId() {
        return RoomConJNI.STRU_CL_CRS_1v1_RS_miDstChannelId_get(this.swigCPtr, this);
    }

    public int getMiResult() {
        return RoomConJNI.STRU_CL_CRS_1v1_RS_miResult_get(this.swigCPtr, this);
    }

    public int getMiThisChannelId() {
        return RoomConJNI.STRU_CL_CRS_1v1_RS_miThisChannelId_get(this.swigCPtr, this);
    }

    public String getMszReson() {
        return RoomConJNI.STRU_CL_CRS_1v1_RS_mszReson_get(this.swigCPtr, this);
    }

    public void setMi64DstUserId(long value) {
        RoomConJNI.STRU_CL_CRS_1v1_RS_mi64DstUserId_set(this.swigCPtr, this, value);
    }

    public void setMi64UserId(long value) {
        RoomConJNI.STRU_CL_CRS_1v1_RS_mi64UserId_set(this.swigCPtr, this, value);
    }

    public void setMiDstChannelId(int value) {
        RoomConJNI.STRU_CL_CRS_1v1_RS_miDstChannelId_set(this.swigCPtr, this, value);
    }

    public void setMiResult(int value) {
        RoomConJNI.STRU_CL_CRS_1v1_RS_miResult_set(this.swigCPtr, this, value);
    }

    public void setMiThisChannelId(int value) {
        RoomConJNI.STRU_CL_CRS_1v1_RS_miThisChannelId_set(this.swigCPtr, this, value);
    }

    public void setMszReson(String value) {
        RoomConJNI.STRU_CL_CRS_1v1_RS_mszReson_set(this.swigCPtr, this, value);
    }

    public STRU_CL_CRS_1v1_RS() {
        this(RoomConJNI.new_STRU_CL_CRS_1v1_RS(), true);
        // Connects using the pointer and ownership that this(...) has just stored.
        RoomConJNI.STRU_CL_CRS_1v1_RS_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CL_CRS_1v1_RS_change_ownership(this, this.swigCPtr, false);
    }

    /**
     * After taking ownership, delete() and finalize will pass the pointer to
     * delete_STRU_CL_CRS_1v1_RS.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CL_CRS_1v1_RS_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Clearing ownership first makes delete() only zero the pointer, without calling the native
     * delete.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }
}
