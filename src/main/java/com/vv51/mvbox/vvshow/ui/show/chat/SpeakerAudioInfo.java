/*
 * Copies one speaker's audio struct into public fields, including the channel id, once in the
 * constructor, and keeps the SpeakerInfo that owns it.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.vvim.roomcon.STRU_AUDIO_INFO;

public class SpeakerAudioInfo {
	final SpeakerInfo owner;
	
	public SpeakerAudioInfo(SpeakerInfo theOwner, STRU_AUDIO_INFO info) {
		owner = theOwner;
		codecType = info.getMbyCodecType();
		samplesPerSec = info.getMlSamplesPerSec();
		bitsPerSample = info.getMbyBitsPerSample();
		kbitsPerSec = info.getMwKBitsPerSec();
		channels = info.getMbyChannels();
		channelId = info.getMulChannelID();
	}
	
	/** 编码标识 */
	public short codecType;
	/** 采样 */
	public int samplesPerSec;
	/** 量化 */
	public short bitsPerSample;
	/** 码率 */
	public int kbitsPerSec;
	/** 声道数目 */
	public short channels;
	/** 通道ID */
	public long channelId;
}
