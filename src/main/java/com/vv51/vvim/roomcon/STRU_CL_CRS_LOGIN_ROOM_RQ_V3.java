/*
 * Holds the same native-backed login-room request as the base record, plus one more string field,
 * mszPcId, that is read and written through its own RoomConJNI entry points. Every RoomConJNI call
 * here names this record type, so handles from the other request classes must not be mixed in.
 * Handle lifetime follows the owned-or-borrowed flag: delete frees the record only when it is
 * owned, and always zeroes the handle.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_LOGIN_ROOM_RQ_V3 {
	/**
	 * Native address of the record. No Java copy of any field is kept; each getter reads it from
	 * native memory on every call.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected STRU_CL_CRS_LOGIN_ROOM_RQ_V3(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Lets other wrappers in the package get the raw handle, with a zero handle for null.
	 */
	protected static long getCPtr(STRU_CL_CRS_LOGIN_ROOM_RQ_V3 obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public int Pack(byte[] pBuffer, int nBufferSize) {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_Pack(swigCPtr, this, pBuffer, nBufferSize);
	}

	/**
	 * Hands the handle of the CStandardSerialize argument to native code, which serializes this
	 * record through it. The int result is returned unchanged.
	 */
	public int Serialize(SWIGTYPE_p_CStandardSerialize ar) {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(ar));
	}

	/**
	 * Passes pBuffer and iBufferSize to native code, which fills this record's fields. Any bytes
	 * that are not consumed stay untouched on the Java side.
	 */
	public int UnPack(byte[] pBuffer, int iBufferSize) {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_UnPack(swigCPtr, this, pBuffer, iBufferSize);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Only an owned record is freed. For a borrowed one, the owner on the native side
			// keeps that duty.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				RoomConJNI.delete_STRU_CL_CRS_LOGIN_ROOM_RQ_V3(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Marks the record as no longer owned and then calls delete, which only clears the handle, so
	 * the native record outlives this wrapper.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}
	
	/**
	 * Updates both the local flag and the native side, so the two sides agree on who frees the
	 * record; after this, finalize never frees it.
	 */
	public  void swigReleaseOwnership() {
		swigCMemOwn = false;
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_change_ownership(this, swigCPtr, false);
	}
	
	/**
	 * Makes this wrapper the owner again, so the next delete or finalize frees the native record.
	 */
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_change_ownership(this, swigCPtr, true);
	}

	public STRU_CL_CRS_LOGIN_ROOM_RQ_V3() {
		// A new native record is made and owned here; director_connect then links it to this Java
		// instance using the handle that was just stored.
		this(RoomConJNI.new_STRU_CL_CRS_LOGIN_ROOM_RQ_V3(), true);
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_director_connect(this, swigCPtr, swigCMemOwn, true);
	}

	public void setMacPassword(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_macPassword_set(swigCPtr, this, value);
	}

	public String getMacPassword() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_macPassword_get(swigCPtr, this);
	}

	public void setMi64UserId(long value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mi64UserId_set(swigCPtr, this, value);
	}

	public long getMi64UserId() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mi64UserId_get(swigCPtr, this);
	}

	public void setMbyNetType(short value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mbyNetType_set(swigCPtr, this, value);
	}

	public short getMbyNetType() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mbyNetType_get(swigCPtr, this);
	}

	public void setMbySource(short value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mbySource_set(swigCPtr, this, value);
	}

	public short getMbySource() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mbySource_get(swigCPtr, this);
	}

	public void setMlRoomID(int value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mlRoomID_set(swigCPtr, this, value);
	}

	public int getMlRoomID() {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mlRoomID_get(swigCPtr, this);
	}

	public void setMlUserState(int value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mlUserState_set(swigCPtr, this, value);
	}

	public int getMlUserState() {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mlUserState_get(swigCPtr, this);
	}

	public void setMacNickName(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_macNickName_set(swigCPtr, this, value);
	}

	public String getMacNickName() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_macNickName_get(swigCPtr, this);
	}

	public void setMacVersion(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_macVersion_set(swigCPtr, this, value);
	}

	public String getMacVersion() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_macVersion_get(swigCPtr, this);
	}

	public void setMszMac(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mszMac_set(swigCPtr, this, value);
	}

	public String getMszMac() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mszMac_get(swigCPtr, this);
	}

	public void setMszMac2(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mszMac2_set(swigCPtr, this, value);
	}

	public String getMszMac2() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mszMac2_get(swigCPtr, this);
	}

	public void setMszHDSerial(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mszHDSerial_set(swigCPtr, this, value);
	}

	public String getMszHDSerial() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mszHDSerial_get(swigCPtr, this);
	}

	public void setMacUserPwd(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_macUserPwd_set(swigCPtr, this, value);
	}

	public String getMacUserPwd() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_macUserPwd_get(swigCPtr, this);
	}
	
	public void setMwPhotoNum(int value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mwPhotoNum_set(swigCPtr, this, value);
	}

	public int getMwPhotoNum() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mwPhotoNum_get(swigCPtr, this);
	}
	
	/**
	 * The extra field of this record type. Like the inherited-style fields, it is written straight
	 * into native memory.
	 */
	public void setMszPcId(java.lang.String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mszPcId_set(swigCPtr, this, value);
	}

	public java.lang.String getMszPcId() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V3_mszPcId_get(swigCPtr, this);
	}
}
