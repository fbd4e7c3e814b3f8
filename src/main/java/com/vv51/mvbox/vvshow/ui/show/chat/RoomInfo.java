/*
 * Flattens one room-info struct into public fields that the show screens can read directly. Every
 * value is copied once in the constructor, and there are no setters or derived values. The fields
 * fall into groups: identity and text, room audio defaults, video settings for ordinary mics,
 * large-mic video settings, mic counts and mic time, and homepage title and link pairs. The
 * ShowRoomInfoDataSet that built the object is kept as owner, so the room data can be traced back
 * to its data set.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.vvim.roomcon.STRU_CRS_RMS_ROOM_INFO_ID;

public class RoomInfo {
	final ShowRoomInfoDataSet owner;
	
	/**
	 * String fields hold the references exactly as the getters return them, so a null from the
	 * struct stays null here.
	 */
	public RoomInfo(ShowRoomInfoDataSet theOwner, STRU_CRS_RMS_ROOM_INFO_ID info) {
		owner = theOwner;
		changeType = info.getMbyChgType();
		hallId = info.getMlHallID();
		roomId = info.getMlRoomID();
		roomName = info.getMacRoomName();
		maxUserCount = info.getMwRoomMaxUserCount();
		roomProperty = info.getMlRoomProperty();
		needPassword = info.getMbIsNeedPassword();
		roomPassword = info.getMacRoomPwd();
		bgBmpName = info.getMacBgBmpName();
		imvName = info.getMacImvName();
		roomInfoText = info.getStrRoomInfo();
		fixBroadcastInfo1 = info.getStrRoomFixBroadcastInfo1();
		fixBroadcastInfo2 = info.getStrRoomFixBroadcastInfo2();
		fixBroadcastInfo3 = info.getStrRoomFixBroadcastInfo3();
		
		// Room-level audio defaults, kept apart from the per-mic AudioConfig. Here bits per sample
		// and channel count are held as int, while AudioConfig keeps them as short.
		audioCodecType = info.getMbyAudioCodecType();
		audioSamplesPerSec = info.getMlAudioSamplesPerSec();
		audioBitsPerSample = info.getMwAudioBitsPerSample();
		audioKbitsPerSec = info.getMwAudiokBitsPerSec();
		audioChannels = info.getMwAudioChannels();
		
		// Video settings for ordinary mics. The large-mic set is split: size type, bandwidth and
		// frame size are read just below, and codec, frame rate and bit count are read at the end
		// of the constructor.
		videoCodecType = info.getMbyVideoCodeType();
		videoFramePerSec = info.getMbyVideoFramePerSec();
		bitCount = info.getMwBitCount();
		videoSizeType = info.getMbyVideoSizeType();
		videoBandwidth = info.getMwVideoBandwidth();
		videoHeight = info.getMwVideoHeight();
		videoWidth = info.getMwVideoWidth();
		
		// These are the large-mic counterparts of videoSizeType, videoBandwidth, videoHeight and
		// videoWidth.
		largeSizeType = info.getMwLargeSizeType();
		largeVideoBandwidth = info.getMwLargeVideoBandwidth();
		largeVideoHeight = info.getMwLargeVideoHeight();
		largeVideoWidth = info.getMwLargeVideoWidth();
		
		// The small and large mic position counts and the mic time are copied as they are, with no
		// range check.
		smallMicNum = info.getMbySmallMicNum();
		largeMicNum = info.getMbyLargeMicNum();
		micTime = info.getMiMicTime();
		
		// The three homepage title and link pairs are copied with nothing to check that a title
		// has a matching link.
		posInfo = info.getMszPosInfo();
		updateTime = info.getStrUpdateTime();
		chatRoomType = info.getMacChatRoomType();
		homepage1 = info.getMacHomepage1();
		homepage1Url = info.getMacHomePage1Url();
		homepage2 = info.getMacHomepage2();
		homepage2Url = info.getMacHomePage2Url();
		homepage3 = info.getMacHomepage3();
		homepage3Url = info.getMacHomePage3Url();
		
		// These are filled last and complete the large-mic video group started above.
		largeVideoCodecType = info.getMbyLargeVideoCodeType();
		largeVideoFramePerSec = info.getMbyLargeVideoFramePerSec();
		largeBitCount = info.getMwLargeBitCount();
		
	}
	
	/** 变更类型 */
	public short changeType;
	/** 大厅ID */
	public int hallId;
	/** 房间ID */
	public int roomId;
	/** 房间名称 */
	public String roomName;
	/** 房间最大用户数 */
	public int maxUserCount;
	/** 房间属性 */
	public int roomProperty;
	/** 是否需要密码 */
	public boolean needPassword;
	/** 房间密码 */
	public String roomPassword;
	/** 背景图片名称 */
	public String bgBmpName;
	public String imvName;
	/** 房间信息 */
	public String roomInfoText;
	/** 固定广播信息1 */
	public String fixBroadcastInfo1;
	/** 固定广播信息2 */
	public String fixBroadcastInfo2;
	/** 固定广播信息3 */
	public String fixBroadcastInfo3;
	
	// 音频信息
	
	/** 音频编码标识 */
	public short audioCodecType;
	/** 音频采样率 */
	public int audioSamplesPerSec;
	/** 量化 */
	public int audioBitsPerSample;
	/** 码率 */
	public int audioKbitsPerSec;
	/** 声道数目 */
	public int audioChannels;
	
	// 视频信息
	
	/** 编码标识 */
	public short videoCodecType;
	/** 帧率 */
	public short videoFramePerSec;
	/** 位元值 */
	public int bitCount;
	/** 帧尺寸标识 */
	public short videoSizeType;
	/** 带宽 */
	public int videoBandwidth;
	/** 帧高 */
	public int videoHeight;
	/** 帧宽 */
	public int videoWidth;
	
	// 大麦 视频信息
	
	/**帧尺寸标识*/
	public int largeSizeType;
	/**带宽*/
	public int largeVideoBandwidth;
	/**帧高*/
	public int largeVideoHeight;
	/**帧宽*/
	public int largeVideoWidth;
	
	/** 小麦位个数 */
	public short smallMicNum;
	/** 大麦位个数 */
	public short largeMicNum;
	/** 上麦时长 */
	public int micTime;
	
	/** 房间位置信息 */
	public String posInfo;
	/** 更新时间 */
	public String updateTime;
	/** 聊天室类型 */
	public String chatRoomType;
	/** 首页自定义标题 */
	public String homepage1;
	/** 首页自定义链接 */
	public String homepage1Url;
	/** 首页自定义标题 */
	public String homepage2;
	/** 首页自定义链接 */
	public String homepage2Url;
	/** 首页自定义标题 */
	public String homepage3;
	/** 首页自定义链接 */
	public String homepage3Url;
	
	/**
	 * These are paired by name with videoCodecType, videoFramePerSec and bitCount, and are read
	 * from the struct's large-video getters.
	 */
	public short largeVideoCodecType;
	public short largeVideoFramePerSec;
	public int largeBitCount;
}
