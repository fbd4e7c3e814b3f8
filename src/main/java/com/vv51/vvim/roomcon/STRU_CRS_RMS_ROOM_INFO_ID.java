/*
 * Mirrors a native room record whose fields live only in native memory, reached through swigCPtr.
 * Each get/set pair reads or writes one native field through RoomConJNI, and Pack, UnPack and
 * Serialize move the whole record to or from a byte buffer or a native serializer. The public
 * constructor allocates the record, owns it, and connects this Java object to the native instance.
 * After that, swigReleaseOwnership, swigTakeOwnership and swigDirectorDisconnect change who frees
 * it, and delete or finalize frees it only while this wrapper is the owner.
 */
package com.vv51.vvim.roomcon;

public class STRU_CRS_RMS_ROOM_INFO_ID {
	  /**
	   * Native address of the record; 0 after delete. The accessors do not check it, so they still
	   * pass 0 to native code if called after delete.
	   */
	  private transient long swigCPtr;
	  /**
	   * True only while this wrapper must free the native record. The public constructor sets it,
	   * the ownership methods flip it, and delete reads it.
	   */
	  protected transient boolean swigCMemOwn;

	  /**
	   * Wraps an existing native pointer without connecting this object to the native side.
	   * Passing false for cMemoryOwn makes delete only detach, leaving the native record to its
	   * real owner.
	   */
	  protected STRU_CRS_RMS_ROOM_INFO_ID(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  /**
	   * Returns 0 for a null wrapper, so native code receives a null pointer instead of a
	   * NullPointerException being thrown here.
	   */
	  protected static long getCPtr(STRU_CRS_RMS_ROOM_INFO_ID obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  /**
	   * This finalizer lets the collector free an owned record that nobody deleted explicitly.
	   * Because delete zeroes the pointer, running this after an explicit delete does nothing.
	   */
	  protected void finalize() {
	    delete();
	  }

	  /**
	   * The method is synchronized, so a racing finalize and explicit call cannot both reach the
	   * native free. The flag is cleared before the free, and the pointer is zeroed even for
	   * records this wrapper does not own. A second call therefore finds swigCPtr equal to 0 and
	   * returns.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        RoomConJNI.delete_STRU_CRS_RMS_ROOM_INFO_ID(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  /**
	   * Each accessor below goes straight to the native field on every call, with nothing cached
	   * in Java. A value written by native code is therefore visible at the next get, and a value
	   * set here is seen by Pack and Serialize.
	   */
	  public void setMlRoomID(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mlRoomID_set(swigCPtr, this, value);
	  }

	  /**
	   * The pointer and this object are passed together, so the wrapper stays referenced for the
	   * length of the native call.
	   */
	  public int getMlRoomID() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mlRoomID_get(swigCPtr, this);
	  }

	  public void setMlHallID(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mlHallID_set(swigCPtr, this, value);
	  }

	  public int getMlHallID() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mlHallID_get(swigCPtr, this);
	  }

	  /**
	   * The short-typed accessors pass their value to the native setter unchanged, with no range
	   * check in Java.
	   */
	  public void setMbyChgType(short value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyChgType_set(swigCPtr, this, value);
	  }

	  public short getMbyChgType() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyChgType_get(swigCPtr, this);
	  }

	  public void setMlRoomProperty(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mlRoomProperty_set(swigCPtr, this, value);
	  }

	  public int getMlRoomProperty() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mlRoomProperty_get(swigCPtr, this);
	  }

	  /**
	   * String setters do no null or length check in Java; the value goes to the native setter as
	   * given.
	   */
	  public void setMacRoomName(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macRoomName_set(swigCPtr, this, value);
	  }

	  public String getMacRoomName() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macRoomName_get(swigCPtr, this);
	  }

	  public void setMacImvName(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macImvName_set(swigCPtr, this, value);
	  }

	  public String getMacImvName() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macImvName_get(swigCPtr, this);
	  }

	  /**
	   * The boolean is passed through as a jboolean to the native field setter.
	   */
	  public void setMbIsNeedPassword(boolean value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbIsNeedPassword_set(swigCPtr, this, value);
	  }

	  public boolean getMbIsNeedPassword() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbIsNeedPassword_get(swigCPtr, this);
	  }

	  /**
	   * The getter returns whatever string the native field currently holds. It reads the field
	   * again on each call instead of keeping a Java copy.
	   */
	  public void setMacRoomPwd(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macRoomPwd_set(swigCPtr, this, value);
	  }

	  public String getMacRoomPwd() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macRoomPwd_get(swigCPtr, this);
	  }

	  public void setStrRoomInfo(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_strRoomInfo_set(swigCPtr, this, value);
	  }

	  public String getStrRoomInfo() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_strRoomInfo_get(swigCPtr, this);
	  }

	  public void setMacBgBmpName(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macBgBmpName_set(swigCPtr, this, value);
	  }

	  public String getMacBgBmpName() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macBgBmpName_get(swigCPtr, this);
	  }

	  /**
	   * The int accessors, like the others, pass values through untouched. Any narrowing into the
	   * native field happens on the native side.
	   */
	  public void setMiMicTime(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_miMicTime_set(swigCPtr, this, value);
	  }

	  public int getMiMicTime() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_miMicTime_get(swigCPtr, this);
	  }

	  public void setMbySmallMicNum(short value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbySmallMicNum_set(swigCPtr, this, value);
	  }

	  public short getMbySmallMicNum() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbySmallMicNum_get(swigCPtr, this);
	  }

	  public void setMbyLargeMicNum(short value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyLargeMicNum_set(swigCPtr, this, value);
	  }

	  public short getMbyLargeMicNum() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyLargeMicNum_get(swigCPtr, this);
	  }

	  /**
	   * The video-related short accessors that follow work the same way as the earlier ones: one
	   * native call per get or set, with no validation here.
	   */
	  public void setMbyVideoSizeType(short value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyVideoSizeType_set(swigCPtr, this, value);
	  }

	  public short getMbyVideoSizeType() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyVideoSizeType_get(swigCPtr, this);
	  }

	  public void setMbyVideoFramePerSec(short value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyVideoFramePerSec_set(swigCPtr, this, value);
	  }

	  public short getMbyVideoFramePerSec() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyVideoFramePerSec_get(swigCPtr, this);
	  }

	  public void setMbyVideoCodeType(short value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyVideoCodeType_set(swigCPtr, this, value);
	  }

	  public short getMbyVideoCodeType() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyVideoCodeType_get(swigCPtr, this);
	  }

	  public void setMbyLargeVideoCodeType(short value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyLargeVideoCodeType_set(swigCPtr, this, value);
	  }

	  public short getMbyLargeVideoCodeType() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyLargeVideoCodeType_get(swigCPtr, this);
	  }

	  public void setMbyLargeVideoFramePerSec(short value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyLargeVideoFramePerSec_set(swigCPtr, this, value);
	  }

	  public short getMbyLargeVideoFramePerSec() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyLargeVideoFramePerSec_get(swigCPtr, this);
	  }

	  public void setMbyAudioCodecType(short value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyAudioCodecType_set(swigCPtr, this, value);
	  }

	  public short getMbyAudioCodecType() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mbyAudioCodecType_get(swigCPtr, this);
	  }

	  /**
	   * Audio setters write each field on its own. Setting several fields is not atomic, so a
	   * concurrent Pack or Serialize may see a mix of old and new values.
	   */
	  public void setMlAudioSamplesPerSec(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mlAudioSamplesPerSec_set(swigCPtr, this, value);
	  }

	  public int getMlAudioSamplesPerSec() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mlAudioSamplesPerSec_get(swigCPtr, this);
	  }

	  public void setMwAudioBitsPerSample(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwAudioBitsPerSample_set(swigCPtr, this, value);
	  }

	  public int getMwAudioBitsPerSample() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwAudioBitsPerSample_get(swigCPtr, this);
	  }

	  public void setMwAudioChannels(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwAudioChannels_set(swigCPtr, this, value);
	  }

	  public int getMwAudioChannels() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwAudioChannels_get(swigCPtr, this);
	  }

	  public void setMwVideoWidth(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwVideoWidth_set(swigCPtr, this, value);
	  }

	  public int getMwVideoWidth() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwVideoWidth_get(swigCPtr, this);
	  }

	  public void setMwVideoHeight(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwVideoHeight_set(swigCPtr, this, value);
	  }

	  public int getMwVideoHeight() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwVideoHeight_get(swigCPtr, this);
	  }

	  public void setMwBitCount(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwBitCount_set(swigCPtr, this, value);
	  }

	  public int getMwBitCount() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwBitCount_get(swigCPtr, this);
	  }

	  public void setMwVideoBandwidth(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwVideoBandwidth_set(swigCPtr, this, value);
	  }

	  public int getMwVideoBandwidth() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwVideoBandwidth_get(swigCPtr, this);
	  }

	  public void setMwAudiokBitsPerSec(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwAudiokBitsPerSec_set(swigCPtr, this, value);
	  }

	  public int getMwAudiokBitsPerSec() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwAudiokBitsPerSec_get(swigCPtr, this);
	  }

	  /**
	   * These field writes change only the native record. Nothing is sent anywhere until Pack or
	   * Serialize is called.
	   */
	  public void setMwRoomMaxUserCount(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwRoomMaxUserCount_set(swigCPtr, this, value);
	  }

	  public int getMwRoomMaxUserCount() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwRoomMaxUserCount_get(swigCPtr, this);
	  }

	  /**
	   * The accessors for fields whose names start with mwLarge are separate native fields,
	   * independent of the smaller variants above. Setting one does not change the other.
	   */
	  public void setMwLargeVideoWidth(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwLargeVideoWidth_set(swigCPtr, this, value);
	  }

	  public int getMwLargeVideoWidth() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwLargeVideoWidth_get(swigCPtr, this);
	  }

	  public void setMwLargeVideoHeight(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwLargeVideoHeight_set(swigCPtr, this, value);
	  }

	  public int getMwLargeVideoHeight() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwLargeVideoHeight_get(swigCPtr, this);
	  }

	  public void setMwLargeBitCount(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwLargeBitCount_set(swigCPtr, this, value);
	  }

	  public int getMwLargeBitCount() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwLargeBitCount_get(swigCPtr, this);
	  }

	  public void setMwLargeVideoBandwidth(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwLargeVideoBandwidth_set(swigCPtr, this, value);
	  }

	  public int getMwLargeVideoBandwidth() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwLargeVideoBandwidth_get(swigCPtr, this);
	  }

	  public void setMwLargeSizeType(int value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwLargeSizeType_set(swigCPtr, this, value);
	  }

	  public int getMwLargeSizeType() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mwLargeSizeType_get(swigCPtr, this);
	  }

	  /**
	   * The string fields from here to the end behave like the earlier string accessors: a native
	   * read or write per call, and no Java-side checks.
	   */
	  public void setMszPosInfo(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mszPosInfo_set(swigCPtr, this, value);
	  }

	  public String getMszPosInfo() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_mszPosInfo_get(swigCPtr, this);
	  }

	  public void setStrUpdateTime(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_strUpdateTime_set(swigCPtr, this, value);
	  }

	  public String getStrUpdateTime() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_strUpdateTime_get(swigCPtr, this);
	  }

	  public void setMacHomepage1(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomepage1_set(swigCPtr, this, value);
	  }

	  public String getMacHomepage1() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomepage1_get(swigCPtr, this);
	  }

	  public void setMacHomePage1Url(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomePage1Url_set(swigCPtr, this, value);
	  }

	  public String getMacHomePage1Url() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomePage1Url_get(swigCPtr, this);
	  }

	  public void setMacHomepage2(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomepage2_set(swigCPtr, this, value);
	  }

	  public String getMacHomepage2() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomepage2_get(swigCPtr, this);
	  }

	  public void setMacHomePage2Url(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomePage2Url_set(swigCPtr, this, value);
	  }

	  public String getMacHomePage2Url() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomePage2Url_get(swigCPtr, this);
	  }

	  public void setMacHomepage3(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomepage3_set(swigCPtr, this, value);
	  }

	  public String getMacHomepage3() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomepage3_get(swigCPtr, this);
	  }

	  public void setMacHomePage3Url(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomePage3Url_set(swigCPtr, this, value);
	  }

	  public String getMacHomePage3Url() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macHomePage3Url_get(swigCPtr, this);
	  }

	  /**
	   * The numbered broadcast fields (1 to 3) are three separate native fields with their own
	   * accessors, not an indexed array.
	   */
	  public void setStrRoomFixBroadcastInfo1(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_strRoomFixBroadcastInfo1_set(swigCPtr, this, value);
	  }

	  public String getStrRoomFixBroadcastInfo1() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_strRoomFixBroadcastInfo1_get(swigCPtr, this);
	  }

	  public void setStrRoomFixBroadcastInfo2(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_strRoomFixBroadcastInfo2_set(swigCPtr, this, value);
	  }

	  public String getStrRoomFixBroadcastInfo2() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_strRoomFixBroadcastInfo2_get(swigCPtr, this);
	  }

	  public void setStrRoomFixBroadcastInfo3(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_strRoomFixBroadcastInfo3_set(swigCPtr, this, value);
	  }

	  public String getStrRoomFixBroadcastInfo3() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_strRoomFixBroadcastInfo3_get(swigCPtr, this);
	  }

	  public void setMacChatRoomType(String value) {
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macChatRoomType_set(swigCPtr, this, value);
	  }

	  public String getMacChatRoomType() {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_macChatRoomType_get(swigCPtr, this);
	  }

	  /**
	   * Writes the native record into pBuffer, with nLen given separately from pBuffer.length.
	   * Java does not check that nLen fits the array. The int result comes straight back from
	   * native code and is returned unchanged.
	   */
	  public int Pack(byte[] pBuffer, int nLen) {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_Pack(swigCPtr, this, pBuffer, nLen);
	  }

	  /**
	   * Fills the native record from the first nLen bytes of pBuffer, overwriting values set
	   * earlier through the setters. The native int result is returned as is.
	   */
	  public int UnPack(byte[] pBuffer, int nLen) {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_UnPack(swigCPtr, this, pBuffer, nLen);
	  }

	  /**
	   * Only the raw pointer of clis, taken through its getCPtr, reaches native code. The
	   * serializer object must stay alive and undeleted for the duration of the call.
	   */
	  public int Serialize(SWIGTYPE_p_CStandardSerialize clis) {
	    return RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_Serialize(swigCPtr, this, SWIGTYPE_p_CStandardSerialize.getCPtr(clis));
	  }

	  /**
	   * The this(...) call must run first, so that swigCPtr and swigCMemOwn are set before
	   * director_connect reads them. The connect call passes the ownership flag, which is true at
	   * this point. This links the new native record back to this Java object.
	   */
	  public STRU_CRS_RMS_ROOM_INFO_ID() {
	    this(RoomConJNI.new_STRU_CRS_RMS_ROOM_INFO_ID(), true);
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_director_connect(this, swigCPtr, swigCMemOwn, true);
	  }

	  /**
	   * Clears the Java flag before telling the native side, so a later delete or finalize only
	   * zeroes the pointer and leaves the record in place. From then on, the native side must free
	   * it.
	   */
	  public void swigReleaseOwnership() {
	    swigCMemOwn = false;
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_change_ownership(this, swigCPtr, false);
	  }

	  /**
	   * Marks the record as owned again on both sides. A later delete or finalize will then free
	   * the native memory.
	   */
	  public void swigTakeOwnership() {
	    swigCMemOwn = true;
	    RoomConJNI.STRU_CRS_RMS_ROOM_INFO_ID_change_ownership(this, swigCPtr, true);
	  }
	  
	  /**
	   * The ownership flag is cleared before delete. As a result, delete only detaches this
	   * wrapper and zeroes swigCPtr, without freeing the native record.
	   */
	  protected void swigDirectorDisconnect() {
		    swigCMemOwn = false;
		    delete();
		  }

}
