/*
 * Wraps a native login-room request record that is held behind a long handle, so Java code can set
 * and read its fields and turn it into or out of bytes through RoomConJNI. Each accessor and each
 * of Pack, UnPack and Serialize passes the handle and this object to native code. delete, called
 * directly or from finalize, frees the record only when this wrapper owns it.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_LOGIN_ROOM_RQ {
	/**
	 * Address of the native record. It is zero before any record is attached and again after
	 * delete, and later calls pass that zero on to native code.
	 */
	private transient long swigCPtr;
	/**
	 * True while this wrapper must free the native record. delete clears it before freeing, so a
	 * second call cannot free the record again.
	 */
	protected transient boolean swigCMemOwn;
	
	protected STRU_CL_CRS_LOGIN_ROOM_RQ(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Static, so a null wrapper yields a zero handle instead of throwing NullPointerException.
	 */
	protected static long getCPtr(STRU_CL_CRS_LOGIN_ROOM_RQ obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Passes pBuffer with nBufferSize to native code to write the record's fields, and returns the
	 * native int result as is.
	 */
	public int Pack(byte[] pBuffer, int nBufferSize) {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_Pack(swigCPtr, this, pBuffer, nBufferSize);
	}

	public int Serialize(SWIGTYPE_p_CStandardSerialize ar) {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(ar));
	}

	public int UnPack(byte[] pBuffer, int iBufferSize) {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_UnPack(swigCPtr, this, pBuffer, iBufferSize);
	}

	/**
	 * Synchronized, so an explicit call and a finalizer call cannot both pass the checks on the
	 * same nonzero owned handle.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				RoomConJNI.delete_STRU_CL_CRS_LOGIN_ROOM_RQ(swigCPtr);
			}
			// The handle is zeroed even when this wrapper is not the owner, so it stops pointing
			// at memory that something else frees.
			swigCPtr = 0;
		}
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Ownership is dropped first, so the delete that follows only zeroes the handle and leaves the
	 * native record in place.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}
	
	public  void swigReleaseOwnership() {
		swigCMemOwn = false;
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_change_ownership(this, swigCPtr, false);
	}
	
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_change_ownership(this, swigCPtr, true);
	}

	/**
	 * Creates a fresh native record owned by this wrapper. The connect call has to come after
	 * this(...) because it reads swigCPtr and swigCMemOwn.
	 */
	public STRU_CL_CRS_LOGIN_ROOM_RQ() {
		this(RoomConJNI.new_STRU_CL_CRS_LOGIN_ROOM_RQ(), true);
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_director_connect(this, swigCPtr, swigCMemOwn, true);
	}

	public void setMacPassword(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_macPassword_set(swigCPtr, this, value);
	}

	public String getMacPassword() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_macPassword_get(swigCPtr, this);
	}

	public void setMi64UserId(long value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mi64UserId_set(swigCPtr, this, value);
	}

	public long getMi64UserId() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mi64UserId_get(swigCPtr, this);
	}

	public void setMbyNetType(short value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mbyNetType_set(swigCPtr, this, value);
	}

	public short getMbyNetType() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mbyNetType_get(swigCPtr, this);
	}

	public void setMbySource(short value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mbySource_set(swigCPtr, this, value);
	}

	public short getMbySource() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mbySource_get(swigCPtr, this);
	}

	public void setMlRoomID(int value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mlRoomID_set(swigCPtr, this, value);
	}

	/**
	 * The native result is cast to int, so a wider value would keep only its low 32 bits.
	 */
	public int getMlRoomID() {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mlRoomID_get(swigCPtr, this);
	}

	public void setMlUserState(int value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mlUserState_set(swigCPtr, this, value);
	}

	public int getMlUserState() {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mlUserState_get(swigCPtr, this);
	}

	public void setMacNickName(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_macNickName_set(swigCPtr, this, value);
	}

	public String getMacNickName() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_macNickName_get(swigCPtr, this);
	}

	public void setMacVersion(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_macVersion_set(swigCPtr, this, value);
	}

	public String getMacVersion() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_macVersion_get(swigCPtr, this);
	}

	public void setMszMac(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mszMac_set(swigCPtr, this, value);
	}

	public String getMszMac() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mszMac_get(swigCPtr, this);
	}

	public void setMszMac2(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mszMac2_set(swigCPtr, this, value);
	}

	public String getMszMac2() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mszMac2_get(swigCPtr, this);
	}

	public void setMszHDSerial(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mszHDSerial_set(swigCPtr, this, value);
	}

	public String getMszHDSerial() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mszHDSerial_get(swigCPtr, this);
	}

	public void setMacUserPwd(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_macUserPwd_set(swigCPtr, this, value);
	}

	public String getMacUserPwd() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_macUserPwd_get(swigCPtr, this);
	}

	public void setMwPhotoNum(int value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mwPhotoNum_set(swigCPtr, this, value);
	}

	public int getMwPhotoNum() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_mwPhotoNum_get(swigCPtr, this);
	}
}
