/*
 * Copies one speaker's video struct into public fields once, in the constructor, and keeps the
 * SpeakerInfo that owns it. Unlike VideoConfig, it also carries bit count, frame height and width,
 * and a channel id.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.vvim.roomcon.STRU_VIDEO_INFO;

public class SpeakerVideoInfo {
	final SpeakerInfo owner;
	public SpeakerVideoInfo(SpeakerInfo theOwner, STRU_VIDEO_INFO info) {
		owner = theOwner;
		codecType = info.getMbyCodecType();
		framePerSecond = info.getMbyFramePerSecond();
		bitCount = info.getMwBitCount();
		sizeType = info.getMbySizeType();
		bandWidth = info.getMdwBandWidth();
		frameHeight = info.getMwFrameHeight();
		frameWidth = info.getMwFrameWidth();
		channelId = info.getMulChannelID();
	}
	
	/** 编码标识 */
	public short codecType;
	/** 帧率 */
	public short framePerSecond;
	/** 位元值 */
	public int bitCount;
	/** 帧尺寸标识 */
	public short sizeType;
	/** 带宽 */
	public long bandWidth;
	/** 帧高 */
	public int frameHeight;
	/** 帧宽 */
	public int frameWidth;
	/** 通道ID */
	public long channelId;
}
