/*
 * Java handle for a native bar item record: an id, type, sort value, a long update time, and four
 * strings for name, help, image and url. Each getter and setter forwards swigCPtr and this object
 * to RoomConJNI, so values always come from native memory. Init and Serialize run native routines
 * on the same record. The public constructor allocates and owns a native instance, and delete() or
 * finalize releases it.
 */
package com.vv51.vvim.roomcon;

public class STRU_BAR_ITEM_INFO {
    /**
     * Native address, 0 once delete() has run.
     */
    private transient long swigCPtr;
    /**
     * True when this wrapper must release the native object. The public constructor sets it to
     * true, while the protected constructor takes it from the caller.
     */
    protected transient boolean swigCMemOwn;

    protected STRU_BAR_ITEM_INFO(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null, so a missing wrapper reaches native calls as a zero pointer.
     */
    protected static long getCPtr(STRU_BAR_ITEM_INFO obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Delegates to the native Init for the record at swigCPtr; because the Java side keeps no
     * field copies, getters called afterward show whatever values the native side holds.
     */
    public void Init() {
        RoomConJNI.STRU_BAR_ITEM_INFO_Init(this.swigCPtr, this);
    }

    public int Serialize(SWIGTYPE_p_CStandardSerialize pstream) {
        return RoomConJNI.STRU_BAR_ITEM_INFO_Serialize(this.swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(pstream));
    }

    /**
     * Releases the native record only if owned, with ownership cleared before the call, and always
     * zeroes the pointer so repeat calls are no-ops.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_STRU_BAR_ITEM_INFO(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void finalize() {
        this.delete();
    }

    public long getMi64UpdateTime() {
        return RoomConJNI.STRU_BAR_ITEM_INFO_mi64UpdateTime_get(this.swigCPtr, this);
    }

    public int getMiItemID() {
        return RoomConJNI.STRU_BAR_ITEM_INFO_miItemID_get(this.swigCPtr, this);
    }

    public int getMiItemType() {
        return RoomConJNI.STRU_BAR_ITEM_INFO_miItemType_get(this.swigCPtr, this);
    }

    public int getMiSort() {
        return RoomConJNI.STRU_BAR_ITEM_INFO_miSort_get(this.swigCPtr, this);
    }

    /**
     * Each string getter and setter crosses into RoomConJNI on every call; nothing is stored on
     * the Java side.
     */
    public String getMszHelp() {
        return RoomConJNI.STRU_BAR_ITEM_INFO_mszHelp_get(this.swigCPtr, this);
    }

    public String getMszImage() {
        return RoomConJNI.STRU_BAR_ITEM_INFO_mszImage_get(this.swigCPtr, this);
    }

    public String getMszItemName() {
        return RoomConJNI.STRU_BAR_ITEM_INFO_mszItemName_get(this.swigCPtr, this);
    }

    public String getMszUrl() {
        return RoomConJNI.STRU_BAR_ITEM_INFO_mszUrl_get(this.swigCPtr, this);
    }

    public void setMi64UpdateTime(long value) {
        RoomConJNI.STRU_BAR_ITEM_INFO_mi64UpdateTime_set(this.swigCPtr, this, value);
    }

    public void setMiItemID(int value) {
        RoomConJNI.STRU_BAR_ITEM_INFO_miItemID_set(this.swigCPtr, this, value);
    }

    public void setMiItemType(int value) {
        RoomConJNI.STRU_BAR_ITEM_INFO_miItemType_set(this.swigCPtr, this, value);
    }

    public void setMiSort(int value) {
        RoomConJNI.STRU_BAR_ITEM_INFO_miSort_set(this.swigCPtr, this, value);
    }

    public void setMszHelp(String value) {
        RoomConJNI.STRU_BAR_ITEM_INFO_mszHelp_set(this.swigCPtr, this, value);
    }

    public void setMszImage(String value) {
        RoomConJNI.STRU_BAR_ITEM_INFO_mszImage_set(this.swigCPtr, this, value);
    }

    public void setMszItemName(String value) {
        RoomConJNI.STRU_BAR_ITEM_INFO_mszItemName_set(this.swigCPtr, this, value);
    }

    public void setMszUrl(String value) {
        RoomConJNI.STRU_BAR_ITEM_INFO_mszUrl_set(this.swigCPtr, this, value);
    }

    public STRU_BAR_ITEM_INFO() {
        this(RoomConJNI.new_STRU_BAR_ITEM_INFO(), true);
    }

}
