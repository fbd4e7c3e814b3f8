/*
 * The native call returns the address of the element at index, which get wraps without taking
 * ownership. delete, also run from finalize, frees the indexer only while swigCMemOwn is set.
 */
package com.vv51.vvim.roomcon;

/**
 * Java proxy over the native indexer of an array of STRU_CL_CRS_USER_INFO inside a list struct. The
 * structs it returns are views into the list's memory, valid while the list is alive.
 */
public class VGetter_STRU_CL_CRS_USER_INFO {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected VGetter_STRU_CL_CRS_USER_INFO(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VGetter_STRU_CL_CRS_USER_INFO obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_VGetter_STRU_CL_CRS_USER_INFO(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void finalize() {
        this.delete();
    }

    /**
     * The element proxy gets ownership false, so it never frees the element it points at.
     */
    public STRU_CL_CRS_USER_INFO get(int index) {
        long cPtr = RoomConJNI.VGetter_STRU_CL_CRS_USER_INFO_get(this.swigCPtr, this, index);
        // Returns null when native code gives address 0.
        return cPtr == 0L ? null : new STRU_CL_CRS_USER_INFO(cPtr, false);
    }

}
