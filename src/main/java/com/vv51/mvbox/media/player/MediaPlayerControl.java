/*
 * Declares the control contract that MediaPlayerImpl implements: lifecycle calls, transport and
 * effect commands, and queries for position, duration and playing state.
 */
package com.vv51.mvbox.media.player;

public interface MediaPlayerControl {

	public abstract void create();

	/**
	 * MediaPlayerImpl treats startTime as seconds and seeks to it only after the player reports it
	 * has started.
	 */
	public abstract void start(String url, int startTime);

	public abstract void notifyProgress(int pos);

	public abstract boolean handleEvent(int what, int extra);

	public abstract void destroy();

	public abstract void seekTo(int startPosition);

	public abstract void selectPlayEffect(int category, int value);

	public abstract void stop();

	public abstract void selectTrack(int trackId);

	public abstract void setPitch(int value);

	/**
	 * In MediaPlayerImpl this returns true only when playback was running and was paused by this
	 * call.
	 */
	public abstract boolean pause();
	
	/**
	 * pause or resume the playing
	 * 
	 * @return true if playback was resumed, false otherwise
	 */
	public abstract boolean pauseOrResume();

	public abstract void suspendProgress();

	public abstract int getVideoWidth();

	public abstract int getVideoHeight();

	public abstract void onResume();

	public abstract void onPause();

	public abstract int getDuration();

	public abstract int getCurrentPosition();

	public abstract boolean isPlaying();

}
