/*
 * Mirrors a native struct with a String macText, a boolean mbPrivate, two 64-bit values mi64UserId
 * and mi64DestUserId, and the ints miCount, miResult, mlRoomId and mpReserved. Every accessor
 * crosses into native code through RoomConJNI with the stored address, so a value set here is
 * visible to native code at once and nothing is cached in Java. Pack and UnPack exchange the
 * struct with a byte array at a given position, and Serialize uses a native stream. Ownership,
 * held in swigCMemOwn, decides whether delete() or finalize() frees the struct.
 */
package com.vv51.vvim.roomcon;

/**
 * A director-enabled proxy: native code can call back into this Java object, which is connected in
 * the constructor.
 */
public class STRU_CL_CRS_MESSAGE_ID {
    /**
     * Native address used by every accessor; delete() resets it to 0L, and accessors do not check
     * it first.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected STRU_CL_CRS_MESSAGE_ID(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(STRU_CL_CRS_MESSAGE_ID obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public int Pack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_MESSAGE_ID_Pack(this.swigCPtr, this, pData, wPos);
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_CL_CRS_MESSAGE_ID_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    public int UnPack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_MESSAGE_ID_UnPack(this.swigCPtr, this, pData, wPos);
    }

    /**
     * Synchronized, with the flag cleared before freeing, so an explicit call and finalize() free
     * the struct at most once.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_MESSAGE_ID(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void finalize() {
        this.delete();
    }

    /**
     * The text comes back from native code on each call; the getter keeps no copy.
     */
    public String getMacText() {
        return RoomConJNI.STRU_CL_CRS_MESSAGE_ID_macText_get(this.swigCPtr, this);
    }

    public boolean getMbPrivate() {
        return RoomConJNI.STRU_CL_CRS_MESSAGE_ID_mbPrivate_get(this.swigCPtr, this);
    }

    public long getMi64DestUserId() {
        return RoomConJNI.STRU_CL_CRS_MESSAGE_ID_mi64DestUserId_get(this.swigCPtr, this);
    }

    public long getMi64UserId() {
        return RoomConJNI.STRU_CL_CRS_MESSAGE_ID_mi64UserId_get(this.swigCPtr, this);
    }

    public int getMiCount() {
        return RoomConJNI.STRU_CL_CRS_MESSAGE_ID_miCount_get(this.swigCPtr, this);
    }

    public int getMiResult() {
        return RoomConJNI.STRU_CL_CRS_MESSAGE_ID_miResult_get(this.swigCPtr, this);
    }

    public int getMlRoomId() {
        return RoomConJNI.STRU_CL_CRS_MESSAGE_ID_mlRoomId_get(this.swigCPtr, this);
    }

    public int getMpReserved() {
        return RoomConJNI.STRU_CL_CRS_MESSAGE_ID_mpReserved_get(this.swigCPtr, this);
    }

    /**
     * No length check is made in Java before the String goes to native code.
     */
    public void setMacText(String value) {
        RoomConJNI.STRU_CL_CRS_MESSAGE_ID_macText_set(this.swigCPtr, this, value);
    }

    public void setMbPrivate(boolean value) {
        RoomConJNI.STRU_CL_CRS_MESSAGE_ID_mbPrivate_set(this.swigCPtr, this, value);
    }

    public void setMi64DestUserId(long value) {
        RoomConJNI.STRU_CL_CRS_MESSAGE_ID_mi64DestUserId_set(this.swigCPtr, this, value);
    }

    public void setMi64UserId(long value) {
        RoomConJNI.STRU_CL_CRS_MESSAGE_ID_mi64UserId_set(this.swigCPtr, this, value);
    }

    public void setMiCount(int value) {
        RoomConJNI.STRU_CL_CRS_MESSAGE_ID_miCount_set(this.swigCPtr, this, value);
    }

    public void setMiResult(int value) {
        RoomConJNI.STRU_CL_CRS_MESSAGE_ID_miResult_set(this.swigCPtr, this, value);
    }

    public void setMlRoomId(int value) {
        RoomConJNI.STRU_CL_CRS_MESSAGE_ID_mlRoomId_set(this.swigCPtr, this, value);
    }

    public void setMpReserved(int value) {
        RoomConJNI.STRU_CL_CRS_MESSAGE_ID_mpReserved_set(this.swigCPtr, this, value);
    }

    public STRU_CL_CRS_MESSAGE_ID() {
        this(RoomConJNI.new_STRU_CL_CRS_MESSAGE_ID(), true);
        // The director connection needs swigCPtr and the ownership flag that this() sets.
        RoomConJNI.STRU_CL_CRS_MESSAGE_ID_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CL_CRS_MESSAGE_ID_change_ownership(this, this.swigCPtr, false);
    }

    /**
     * Sets the flag on both sides so a later delete() frees the struct.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CL_CRS_MESSAGE_ID_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Ownership is dropped first, so delete() only clears the address.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }
}
