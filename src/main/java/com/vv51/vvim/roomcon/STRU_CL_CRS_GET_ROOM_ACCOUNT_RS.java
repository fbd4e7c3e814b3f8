/*
 * Wraps a native reply struct holding an int result code, 64-bit user id, int room id and 64-bit
 * money value, each read and written in native memory through RoomConJNI. UnPack fills the fields
 * from a byte array starting at wPos, and the getters then read them. Pack and Serialize work the
 * other way. The struct is freed once, in delete or finalize, and only when this proxy owns it.
 */
package com.vv51.vvim.roomcon;

/**
 * A director-enabled proxy: native code can call back into this Java object, which is connected in
 * the constructor.
 */
public class STRU_CL_CRS_GET_ROOM_ACCOUNT_RS {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native struct without allocating one; cMemoryOwn decides whether delete
     * will free it later.
     */
    protected STRU_CL_CRS_GET_ROOM_ACCOUNT_RS(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(STRU_CL_CRS_GET_ROOM_ACCOUNT_RS obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public int Pack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_Pack(this.swigCPtr, this, pData, wPos);
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    /**
     * The array and wPos go to native code unchanged, and the native routine decides how the int
     * result is formed.
     */
    public int UnPack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_UnPack(this.swigCPtr, this, pData, wPos);
    }

    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_GET_ROOM_ACCOUNT_RS(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void finalize() {
        this.delete();
    }

    public int getMi32Result() {
        return RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_mi32Result_get(this.swigCPtr, this);
    }

    public long getMi64UserId() {
        return RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_mi64UserId_get(this.swigCPtr, this);
    }

    public long getMi64UserMoney() {
        return RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_mi64UserMoney_get(this.swigCPtr, this);
    }

    public int getMlRoomId() {
        return RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_mlRoomId_get(this.swigCPtr, this);
    }

    public void setMi32Result(int value) {
        RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_mi32Result_set(this.swigCPtr, this, value);
    }

    public void setMi64UserId(long value) {
        RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_mi64UserId_set(this.swigCPtr, this, value);
    }

    public void setMi64UserMoney(long value) {
        RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_mi64UserMoney_set(this.swigCPtr, this, value);
    }

    public void setMlRoomId(int value) {
        RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_mlRoomId_set(this.swigCPtr, this, value);
    }

    public STRU_CL_CRS_GET_ROOM_ACCOUNT_RS() {
        this(RoomConJNI.new_STRU_CL_CRS_GET_ROOM_ACCOUNT_RS(), true);
        // The director connection needs swigCPtr and the ownership flag that this() sets.
        RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_change_ownership(this, this.swigCPtr, false);
    }

    /**
     * After this, delete and finalize free the native struct, so the struct must have no other
     * owner that also frees it.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CL_CRS_GET_ROOM_ACCOUNT_RS_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Ownership is dropped first, so the delete that follows only zeroes the handle and never
     * frees the native struct.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }
}
