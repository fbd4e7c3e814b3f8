/*
 * Wraps one native request record for room information: a password string, a password-needed flag,
 * a user id, a room type, a hall id, a mask and a room id. Callers fill the fields through the
 * setters and then call Pack or Serialize to put the record into bytes or a native stream; UnPack
 * does the reverse. Every call passes swigCPtr and this object to RoomConJNI, and swigCMemOwn
 * decides whether delete frees the native record.
 */
package com.vv51.vvim.roomcon;

/**
 * A director-enabled proxy: native code can call back into this Java object, which is connected in
 * the constructor.
 */
public class STRU_CL_CRS_ROOM_INFO_RQ {
    /**
     * Native address used by every call; 0 after delete.
     */
    private transient long swigCPtr;
    /**
     * Set when this wrapper owns the native record and delete must free it.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Wraps a native record that already exists; ownership follows cMemoryOwn.
     */
    protected STRU_CL_CRS_ROOM_INFO_RQ(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Null wrappers map to address 0.
     */
    protected static long getCPtr(STRU_CL_CRS_ROOM_INFO_RQ obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Packs the current native field values, including the password string, into pData from wPos;
     * the result comes from native code.
     */
    public int Pack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_Pack(this.swigCPtr, this, pData, wPos);
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    public int UnPack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_UnPack(this.swigCPtr, this, pData, wPos);
    }

    /**
     * Synchronized and guarded by the 0 check, so only one caller frees an owned record. The
     * address is zeroed for owned and non-owned wrappers alike.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_CL_CRS_ROOM_INFO_RQ(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Collection-time cleanup; does nothing if delete already ran.
     */
    protected void finalize() {
        this.delete();
    }

    /**
     * The password text is converted between the native field and a Java String on each get and
     * set.
     */
    public String getMacRoomPwd() {
        return RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_macRoomPwd_get(this.swigCPtr, this);
    }

    /**
     * The flag is stored natively; setting it has no Java-side effect until Pack or Serialize
     * reads the record.
     */
    public boolean getMbIsNeedPassword() {
        return RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_mbIsNeedPassword_get(this.swigCPtr, this);
    }

    public long getMi64UserId() {
        return RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_mi64UserId_get(this.swigCPtr, this);
    }

    public int getMiRoomType() {
        return RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_miRoomType_get(this.swigCPtr, this);
    }

    public int getMlHallID() {
        return RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_mlHallID_get(this.swigCPtr, this);
    }

    public int getMlMask() {
        return RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_mlMask_get(this.swigCPtr, this);
    }

    public int getMlRoomID() {
        return RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_mlRoomID_get(this.swigCPtr, this);
    }

    public void setMacRoomPwd(String value) {
        RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_macRoomPwd_set(this.swigCPtr, this, value);
    }

    public void setMbIsNeedPassword(boolean value) {
        RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_mbIsNeedPassword_set(this.swigCPtr, this, value);
    }

    public void setMi64UserId(long value) {
        RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_mi64UserId_set(this.swigCPtr, this, value);
    }

    public void setMiRoomType(int value) {
        RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_miRoomType_set(this.swigCPtr, this, value);
    }

    public void setMlHallID(int value) {
        RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_mlHallID_set(this.swigCPtr, this, value);
    }

    public void setMlMask(int value) {
        RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_mlMask_set(this.swigCPtr, this, value);
    }

    public void setMlRoomID(int value) {
        RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_mlRoomID_set(this.swigCPtr, this, value);
    }

    /**
     * Allocates a new native record owned by this wrapper.
     */
    public STRU_CL_CRS_ROOM_INFO_RQ() {
        this(RoomConJNI.new_STRU_CL_CRS_ROOM_INFO_RQ(), true);
        // The director connection needs swigCPtr and the ownership flag that this() sets.
        RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    /**
     * Java and native ownership are switched off together; freeing becomes another owner's job.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_change_ownership(this, this.swigCPtr, false);
    }

    /**
     * Java and native ownership are switched on together, so delete frees the record again.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_CL_CRS_ROOM_INFO_RQ_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Ownership is cleared before delete, so the record is not freed.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }
}
