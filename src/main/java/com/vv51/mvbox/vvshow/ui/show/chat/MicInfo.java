/*
 * Takes a snapshot of one mic slot from a mic-info struct. Scalar fields are copied as they are,
 * and the nested audio and video structs are wrapped in AudioConfig and VideoConfig objects that
 * point back to this instance. timeUnlimited is the only value worked out here rather than copied.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.vvim.roomcon.STRU_CL_CRS_MIC_INFO;

public class MicInfo {
	final ShowRoomInfoDataSet owner;
	
	public MicInfo(ShowRoomInfoDataSet theOwner, STRU_CL_CRS_MIC_INFO micInfo) {
		owner = theOwner;
		operateType = micInfo.getMbyOperateType();
		micIndex = micInfo.getMbyMicIndex();
		supportVideo = micInfo.getMbSupportVideo();
		audioConfig = new AudioConfig(this, micInfo.getMstruAudioConfig());
		videoConfig = new VideoConfig(this, micInfo.getMstruVideoConfig());
		micStatus = micInfo.getMwMicStatue();
		micTimeLen = micInfo.getMwMicTimeLen();
		deltaSpeakTime = micInfo.getMlDeltaSpeakTime();
		reserved = micInfo.getMpReserved();
		
		// Starts as false so only the two marker values turn it on. For example, a micTimeLen of
		// 300 leaves it false, while 65535 or -1 sets it true.
		timeUnlimited = false;
		if (micTimeLen == -1 || micTimeLen == 65535) {
			timeUnlimited = true;
		}
	}

	/** 操作类型 */
	public short operateType;
	/** 麦的索引 */
	public short micIndex;
	
	/** 是否支持视频 */
	public boolean supportVideo;
	/** 音频信息 */
	public AudioConfig audioConfig;
	/** 视频信息 */
	public VideoConfig videoConfig;
	/** 麦状态 */
	public int micStatus;
	/** 麦时长 */
	public int micTimeLen;
	/** 是否无时长限制, 麦时长为0xFFFF或-1时表示无时间限制 */
	public boolean timeUnlimited;
	
	public int deltaSpeakTime;
	public int reserved;
}
