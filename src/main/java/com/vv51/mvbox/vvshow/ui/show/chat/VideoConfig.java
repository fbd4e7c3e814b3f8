/*
 * Holds per-mic video settings copied once from a video config struct: codec, frame rate, size
 * type and bandwidth, plus a back-reference to its MicInfo.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.vvim.roomcon.STRU_VIDEO_CONFIG;

public class VideoConfig {

	final MicInfo mic;
	public VideoConfig(MicInfo theMic, STRU_VIDEO_CONFIG config) {
		mic = theMic;
		codecType = config.getMbyCodecType();
		framePerSecond = config.getMbyFramePerSecond();
		sizeType = config.getMbySizeType();
		bandWidth = config.getMdwBandWidth();
	}
	
	/** 编码标识 */
	public short codecType;
	/** 帧率 */
	public short framePerSecond;
	/** 帧尺寸标识 */
	public short sizeType;
	/** 带宽 */
	public long bandWidth;
	
}
