/*
 * Wraps the widest of the login-room request records. It adds mszPcId, mbyVersion, mbyAbility and
 * mszSPcId to the base fields, each of them stored only in native memory behind swigCPtr. A public
 * construction allocates and owns a native record and connects it to this object. Field access and
 * the Pack, UnPack and Serialize calls then go through RoomConJNI with the handle. Ownership can
 * be handed over in either direction with swigReleaseOwnership and swigTakeOwnership, and that
 * flag decides whether delete and finalize free the record.
 */
package com.vv51.vvim.roomcon;

public class STRU_CL_CRS_LOGIN_ROOM_RQ_V4 {
	/**
	 * Zero means no native record is attached; delete sets this value once it has run.
	 */
	private transient long swigCPtr;
	/**
	 * Protected, so subclasses in the package can see whether this wrapper will free the record.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Adopts an existing native handle. When cMemoryOwn is false, the wrapper never frees it.
	 */
	protected STRU_CL_CRS_LOGIN_ROOM_RQ_V4(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(STRU_CL_CRS_LOGIN_ROOM_RQ_V4 obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Fills pBuffer up to the nBufferSize passed along and returns the native int result without
	 * checking it here.
	 */
	public int Pack(byte[] pBuffer, int nBufferSize) {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_Pack(swigCPtr, this, pBuffer, nBufferSize);
	}

	public int Serialize(SWIGTYPE_p_CStandardSerialize ar) {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(ar));
	}

	/**
	 * The inverse direction of Pack: the native side reads pBuffer and iBufferSize into this
	 * record.
	 */
	public int UnPack(byte[] pBuffer, int iBufferSize) {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_UnPack(swigCPtr, this, pBuffer, iBufferSize);
	}

	public synchronized void delete() {
		// A zero handle makes delete a no-op, so calling it twice, or calling it and then
		// finalizing, is harmless.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// The flag is cleared before the native free, so even a failed free leaves no
				// owned state behind.
				swigCMemOwn = false;
				RoomConJNI.delete_STRU_CL_CRS_LOGIN_ROOM_RQ_V4(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Runs delete when the wrapper is collected, so an owned native record is freed even if delete
	 * was never called.
	 */
	@Override
	protected void finalize() {
		delete();
	}

	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}
	
	public  void swigReleaseOwnership() {
		swigCMemOwn = false;
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_change_ownership(this, swigCPtr, false);
	}
	
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_change_ownership(this, swigCPtr, true);
	}

	/**
	 * Makes and owns a fresh native record. The connect call reads swigCPtr, so it must follow the
	 * delegating constructor.
	 */
	public STRU_CL_CRS_LOGIN_ROOM_RQ_V4() {
		this(RoomConJNI.new_STRU_CL_CRS_LOGIN_ROOM_RQ_V4(), true);
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_director_connect(this, swigCPtr, swigCMemOwn, true);
	}

	public void setMacPassword(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_macPassword_set(swigCPtr, this, value);
	}

	public String getMacPassword() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_macPassword_get(swigCPtr, this);
	}

	public void setMi64UserId(long value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mi64UserId_set(swigCPtr, this, value);
	}

	public long getMi64UserId() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mi64UserId_get(swigCPtr, this);
	}

	public void setMbyNetType(short value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mbyNetType_set(swigCPtr, this, value);
	}

	public short getMbyNetType() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mbyNetType_get(swigCPtr, this);
	}

	public void setMbySource(short value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mbySource_set(swigCPtr, this, value);
	}

	public short getMbySource() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mbySource_get(swigCPtr, this);
	}

	public void setMlRoomID(int value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mlRoomID_set(swigCPtr, this, value);
	}

	/**
	 * The native value is narrowed to int by the cast, so a wider value keeps only its low 32
	 * bits.
	 */
	public int getMlRoomID() {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mlRoomID_get(swigCPtr, this);
	}

	public void setMlUserState(int value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mlUserState_set(swigCPtr, this, value);
	}

	public int getMlUserState() {
		return (int) RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mlUserState_get(swigCPtr, this);
	}

	public void setMacNickName(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_macNickName_set(swigCPtr, this, value);
	}

	public String getMacNickName() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_macNickName_get(swigCPtr, this);
	}

	public void setMacVersion(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_macVersion_set(swigCPtr, this, value);
	}

	public String getMacVersion() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_macVersion_get(swigCPtr, this);
	}

	public void setMszMac(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mszMac_set(swigCPtr, this, value);
	}

	public String getMszMac() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mszMac_get(swigCPtr, this);
	}

	public void setMszMac2(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mszMac2_set(swigCPtr, this, value);
	}

	public String getMszMac2() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mszMac2_get(swigCPtr, this);
	}

	public void setMszHDSerial(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mszHDSerial_set(swigCPtr, this, value);
	}

	public String getMszHDSerial() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mszHDSerial_get(swigCPtr, this);
	}

	public void setMacUserPwd(String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_macUserPwd_set(swigCPtr, this, value);
	}

	public String getMacUserPwd() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_macUserPwd_get(swigCPtr, this);
	}
	
	public void setMwPhotoNum(int value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mwPhotoNum_set(swigCPtr, this, value);
	}

	public int getMwPhotoNum() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mwPhotoNum_get(swigCPtr, this);
	}
	
	public void setMszPcId(java.lang.String value) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mszPcId_set(swigCPtr, this, value);
	}

	public java.lang.String getMszPcId() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mszPcId_get(swigCPtr, this);
	}

	/**
	 * mbyVersion is passed to native code as a long, and the getter returns it as a long.
	 */
	public void setMbyVersion(long mbyVersion) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mbyVersion_set(swigCPtr, this, mbyVersion);
	}

	public long getMbyVersion() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mbyVersion_get(swigCPtr, this);
	}

	/**
	 * mbyAbility goes to native code as a Java short, the same width used for mbyNetType and
	 * mbySource.
	 */
	public void setMbyAbility(short mbyAbility) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mbyAbility_set(swigCPtr, this, mbyAbility);
	}
	
	public short getMbyAbility() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mbyAbility_get(swigCPtr, this);
	}

	/**
	 * A second identifier string next to mszPcId, with its own native setter and getter.
	 */
	public void setMszSPcId(java.lang.String mszSPcId) {
		RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mszSPcId_set(swigCPtr, this, mszSPcId);
	}

	public java.lang.String getMszSPcId() {
		return RoomConJNI.STRU_CL_CRS_LOGIN_ROOM_RQ_V4_mszSPcId_get(swigCPtr, this);
	}
}
