package com.vv51.mvbox.module;

/**
 * A media record with no upload task and isReady always false.
 */
public class MediaFile extends DownloadTaskBase {
	private int channelCount = 0;
	private int sampleRate = 0;
	
	public MediaFile() {
		// Every instance starts in mode 0.
		setMode(0);
	}
	
	@Override
	public MediaFile getRecord() {
		return this;
	}

	@Override
	public FileUploadTask getUploadTask() {
		return null;
	}

	// Keeps the play URL's extension; without one, picks it from the song type.
	@Override
	protected String getDisplayTitle() {
		String playUrl = getPlayUrl();
		// Scans from the end so the last dot wins: "a.b/c.mp3" yields ".mp3".
		int i = playUrl.length() - 1;
		while (i >= 0) {
			if ('.' == playUrl.charAt(i)) {
				return getDisplayName() + playUrl.substring(i);
			}
			--i;
		}
		// With no dot, net song type 4 gives ".mp4" and every other type gives ".mka".
		switch (song.getOnlineSong().getNetSongType()) {
			case 4:
				return getDisplayName() + ".mp4";
			default:
				return getDisplayName() + ".mka";
		}
	}

	@Override
	public boolean isReady() {
		return false;
	}

	public int getSampleRate() {
		return this.sampleRate;
	}
	
	public void setSampleRate(int pSampleRate) {
		this.sampleRate = pSampleRate;
	}

	// Download queue order follows the priority the server gave the song.
	public int getPriority() {
		return song.getOnlineSong().getPriority();
	}

	public int getChannelCount() {
		return this.channelCount;
	}
	
	public void setChannelCount(int pChannels) {
		this.channelCount = pChannels;
	}
}
