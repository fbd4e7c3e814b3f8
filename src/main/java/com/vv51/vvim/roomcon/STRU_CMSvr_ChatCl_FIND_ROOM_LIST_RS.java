/*
 * Wraps a native struct that Java code reaches only as a whole. It can be allocated and
 * director-connected, packed into or unpacked from a byte array at offset wPos, written to a
 * native serialize stream, and freed or handed off. Every method forwards swigCPtr and this to a
 * static RoomConJNI function.
 */
package com.vv51.vvim.roomcon;

/**
 * A director-enabled proxy: native code can call back into this Java object, which is connected in
 * the constructor.
 */
public class STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS {
    /**
     * Native address; 0 once delete() has run, after which forwarded calls pass 0.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Returns the native Pack result unchanged; passing this keeps the proxy from being finalized
     * during the call.
     */
    public int Pack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS_Pack(this.swigCPtr, this, pData, wPos);
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    public int UnPack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS_UnPack(this.swigCPtr, this, pData, wPos);
    }

    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void finalize() {
        this.delete();
    }

    public STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS() {
        this(RoomConJNI.new_STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS(), true);
        // The director connection needs swigCPtr and the ownership flag that this() sets.
        RoomConJNI.STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    /**
     * The Java flag and the native state change together; afterwards delete() leaves the struct
     * allocated.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Drops ownership first so that the delete() that follows only detaches.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }
}
