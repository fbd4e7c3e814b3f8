/*
 * Copies one audio configuration struct into public fields once, in the constructor, and keeps a
 * back-reference to the MicInfo that built it.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.vvim.roomcon.STRU_AUDIO_CONFIG;

public class AudioConfig {

	/**
	 * Set by MicInfo to itself, so an AudioConfig can reach the mic slot it describes.
	 */
	final MicInfo mic;
	public AudioConfig(MicInfo theMic, STRU_AUDIO_CONFIG config) {
		mic = theMic;
		codecType = config.getMbyCodecType();
		samplesPerSec = config.getMlSamplesPerSec();
		bitsPerSample = config.getMbyBitsPerSample();
		kbitsPerSec = config.getMwKBitsPerSec();
		channels = config.getMbyChannels();
	}
	
	/** 编码标识 */
	public short codecType;
	/** 采样率 */
	public int samplesPerSec;
	/** 量化 */
	public short bitsPerSample;
	/** 码率 */
	public int kbitsPerSec;
	/** 声道数目 */
	public short channels;
}
