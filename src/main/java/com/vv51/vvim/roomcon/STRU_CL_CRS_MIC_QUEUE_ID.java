/*
 * Wraps a native struct holding a count and a microphone sequence reached through a getter object,
 * with byte-array Pack and UnPack and stream Serialize. Construction allocates the struct and then
 * connects this object for native callbacks. The ownership flag decides whether delete, finalize
 * or a director disconnect frees the native memory, and the swig ownership methods change it on
 * both sides at once.
 */
package com.vv51.vvim.roomcon;

/**
 * A director-enabled proxy: native code can call back into this Java object, which is connected in
 * the constructor.
 */
public class STRU_CL_CRS_MIC_QUEUE_ID {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected STRU_CL_CRS_MIC_QUEUE_ID(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(STRU_CL_CRS_MIC_QUEUE_ID obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * pData and wPos reach native code as given; the int result is the native packer's.
     */
    public int Pack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_MIC_QUEUE_ID_Pack(this.swigCPtr, this, pData, wPos);
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_CL_CRS_MIC_QUEUE_ID_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    /**
     * Fills this struct from pData at wPos, replacing current values; the int result is native.
     */
    public int UnPack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_MIC_QUEUE_ID_UnPack(this.swigCPtr, this, pData, wPos);
    }

    /**
     * Synchronized and idempotent: the first call frees an owned struct and zeroes the address,
     * later calls find 0 and do nothing.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_MIC_QUEUE_ID(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void finalize() {
        this.delete();
    }

    /**
     * The count and the getter below are separate fields; setting one does not change the other.
     */
    public int getMiCount() {
        return RoomConJNI.STRU_CL_CRS_MIC_QUEUE_ID_miCount_get(this.swigCPtr, this);
    }

    /**
     * A fresh wrapper each call that never owns the memory; a 0 address gives null.
     */
    public VGetter_STRU_CL_CRS_MIC getMpMics_getter() {
        long cPtr = RoomConJNI.STRU_CL_CRS_MIC_QUEUE_ID_mpMics_getter_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new VGetter_STRU_CL_CRS_MIC(cPtr, false);
    }

    public void setMiCount(int value) {
        RoomConJNI.STRU_CL_CRS_MIC_QUEUE_ID_miCount_set(this.swigCPtr, this, value);
    }

    public void setMpMics_getter(VGetter_STRU_CL_CRS_MIC value) {
        RoomConJNI.STRU_CL_CRS_MIC_QUEUE_ID_mpMics_getter_set(this.swigCPtr, this, VGetter_STRU_CL_CRS_MIC.getCPtr(value), value);
    }

    public STRU_CL_CRS_MIC_QUEUE_ID() {
        this(RoomConJNI.new_STRU_CL_CRS_MIC_QUEUE_ID(), true);
        // The director connection needs swigCPtr and the ownership flag that this() sets.
        RoomConJNI.STRU_CL_CRS_MIC_QUEUE_ID_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    /**
     * After this, freeing the struct is left to whatever holds it natively, since delete will skip
     * the free.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CL_CRS_MIC_QUEUE_ID_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CL_CRS_MIC_QUEUE_ID_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Because ownership is cleared first, disconnecting only detaches the address and leaves the
     * native struct alive.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }
}
