/*
 * Holds the address of a native structure, sets its mlHallID field, and forwards packing,
 * unpacking and stream serialization to RoomConJNI along with this object. The public constructor
 * allocates and owns the structure and then connects the director. delete frees the structure only
 * while swigCMemOwn is true, and finalize, the ownership methods and swigDirectorDisconnect act
 * through that flag.
 */
package com.vv51.vvim.roomcon;

/**
 * A director-enabled proxy: native code can call back into this Java object, which is connected in
 * the constructor.
 */
public class STRU_HALL_RMS_ALIVE_ID {
    /**
     * Native address of the structure; delete sets it to 0, after which every method, setMlHallID
     * included, passes 0 across.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected STRU_HALL_RMS_ALIVE_ID(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null instead of throwing.
     */
    protected static long getCPtr(STRU_HALL_RMS_ALIVE_ID obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public int Pack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_HALL_RMS_ALIVE_ID_Pack(this.swigCPtr, this, pData, wPos);
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_HALL_RMS_ALIVE_ID_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    public int UnPack(byte[] pData, int wPos) {
        return RoomConJNI.STRU_HALL_RMS_ALIVE_ID_UnPack(this.swigCPtr, this, pData, wPos);
    }

    /**
     * Writes value into the native structure's mlHallID field through the address; nothing is kept
     * on the Java side.
     */
    public void setMlHallID(int value) {
        RoomConJNI.STRU_HALL_RMS_ALIVE_ID_mlHallID_set(this.swigCPtr, this, value);
    }

    /**
     * Synchronized so that the structure is freed at most once; an address without ownership is
     * only zeroed.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_HALL_RMS_ALIVE_ID(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void finalize() {
        this.delete();
    }

    public STRU_HALL_RMS_ALIVE_ID() {
        this(RoomConJNI.new_STRU_HALL_RMS_ALIVE_ID(), true);
        // The director connection needs swigCPtr and the ownership flag that this() sets.
        RoomConJNI.STRU_HALL_RMS_ALIVE_ID_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.STRU_HALL_RMS_ALIVE_ID_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.STRU_HALL_RMS_ALIVE_ID_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Clearing ownership first keeps delete from freeing the native structure.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }
}
