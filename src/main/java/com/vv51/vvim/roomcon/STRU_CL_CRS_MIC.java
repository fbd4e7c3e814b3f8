/*
 * Mirrors a native struct with a 64-bit mi64UserID and the ints miMicIndex and miMicType, read and
 * written through RoomConJNI on every call. Unlike the other wrappers here, it offers only
 * Serialize, with no Pack or UnPack. Its constructor makes no director connection, and it exposes
 * no ownership methods, so only a constructor sets ownership.
 */
package com.vv51.vvim.roomcon;

/**
 * Java proxy over a native struct, addressed through swigCPtr. Every accessor reads or writes
 * native memory directly.
 */
public class STRU_CL_CRS_MIC {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected STRU_CL_CRS_MIC(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(STRU_CL_CRS_MIC obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_CL_CRS_MIC_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    /**
     * A wrapper made by the protected constructor with cMemoryOwn false only has its address
     * zeroed here.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_MIC(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void finalize() {
        this.delete();
    }

    public long getMi64UserID() {
        return RoomConJNI.STRU_CL_CRS_MIC_mi64UserID_get(this.swigCPtr, this);
    }

    public int getMiMicIndex() {
        return RoomConJNI.STRU_CL_CRS_MIC_miMicIndex_get(this.swigCPtr, this);
    }

    public int getMiMicType() {
        return RoomConJNI.STRU_CL_CRS_MIC_miMicType_get(this.swigCPtr, this);
    }

    public void setMi64UserID(long value) {
        RoomConJNI.STRU_CL_CRS_MIC_mi64UserID_set(this.swigCPtr, this, value);
    }

    public void setMiMicIndex(int value) {
        RoomConJNI.STRU_CL_CRS_MIC_miMicIndex_set(this.swigCPtr, this, value);
    }

    public void setMiMicType(int value) {
        RoomConJNI.STRU_CL_CRS_MIC_miMicType_set(this.swigCPtr, this, value);
    }

    /**
     * Allocates a new native struct that this object owns, so delete() or finalize() frees it.
     */
    public STRU_CL_CRS_MIC() {
        this(RoomConJNI.new_STRU_CL_CRS_MIC(), true);
    }

}
