/*
 * Keeps a native structure address and forwards packing into a byte array, unpacking from one and
 * stream serialization to RoomConJNI, together with this object. The public constructor creates
 * and owns the structure and connects the director. delete frees native memory only while
 * swigCMemOwn is true, and finalize, the ownership methods and swigDirectorDisconnect work through
 * that flag.
 */
package com.vv51.vvim.roomcon;

/**
 * A director-enabled proxy: native code can call back into this Java object, which is connected in
 * the constructor.
 */
public class STRU_ChatCl_CMSvr_LOGIN_RQ_V2 {
    /**
     * Native address of the structure; 0 after delete, and every later call passes that 0 on.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected STRU_ChatCl_CMSvr_LOGIN_RQ_V2(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Maps null to 0 instead of throwing.
     */
    protected static long getCPtr(STRU_ChatCl_CMSvr_LOGIN_RQ_V2 obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public int Pack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_ChatCl_CMSvr_LOGIN_RQ_V2_Pack(this.swigCPtr, this, pData, wPos);
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_ChatCl_CMSvr_LOGIN_RQ_V2_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    public int UnPack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_ChatCl_CMSvr_LOGIN_RQ_V2_UnPack(this.swigCPtr, this, pData, wPos);
    }

    /**
     * Synchronized so that the structure is freed once at most, whatever thread calls; an unowned
     * address is only cleared.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_ChatCl_CMSvr_LOGIN_RQ_V2(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Frees an owned structure nobody deleted; once the address is 0, this does nothing.
     */
    protected void finalize() {
        this.delete();
    }

    public STRU_ChatCl_CMSvr_LOGIN_RQ_V2() {
        this(RoomConJNI.new_STRU_ChatCl_CMSvr_LOGIN_RQ_V2(), true);
        // The director connection needs swigCPtr and the ownership flag that this() sets.
        RoomConJNI.STRU_ChatCl_CMSvr_LOGIN_RQ_V2_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_ChatCl_CMSvr_LOGIN_RQ_V2_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_ChatCl_CMSvr_LOGIN_RQ_V2_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Ownership is cleared first, so this delete never frees the structure.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }
}
