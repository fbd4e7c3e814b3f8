/*
 * Wraps a native song player, forwarding playback control, pitch, volume and channel settings, and
 * position, duration and state queries through vvplayerJNI with its native address. A callback
 * given to setCallBack is passed on to the native player by address along with the Java object. A
 * player can be built directly, owning a new native player, or obtained from
 * CAVClient.GetSongPlayer, which wraps the client's player without ownership.
 */
package com.vv51.vvim.vvplayer;

public class IsongPlayer {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	/**
	 * Owns the new native player, so delete or finalize frees it, unlike the non-owning wrappers
	 * CAVClient hands out.
	 */
	public IsongPlayer() {
		this(vvplayerJNI.new_IsongPlayer(), true);
		vvplayerJNI.IsongPlayer_director_connect(this, swigCPtr, swigCMemOwn, true);
	}

	protected IsongPlayer(long swigCPtr, boolean swigCMemOwn) {
		this.swigCMemOwn = swigCMemOwn;
		this.swigCPtr = swigCPtr;
	}

	protected static long getCPtr(IsongPlayer obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public boolean audio_channel_switch(int index) {
		return vvplayerJNI.IsongPlayer_audio_channel_switch(swigCPtr, this, index);
	}

	public synchronized void delete() {
		// A wrapper from GetSongPlayer is not owned, so this only zeroes its address and the
		// client's player stays alive.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				vvplayerJNI.delete_IsongPlayer(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@Override
	protected void finalize() {
		delete();
	}

	public long getCurrentPos() {
		return vvplayerJNI.IsongPlayer_getCurrentPos(swigCPtr, this);
	}

	public long getDuration() {
		return vvplayerJNI.IsongPlayer_getDuration(swigCPtr, this);
	}

	public int getState() {
		return vvplayerJNI.IsongPlayer_getState(swigCPtr, this);
	}

	public void pause(boolean pause) {
		vvplayerJNI.IsongPlayer_pause(swigCPtr, this, pause);
	}

	public void prepare() {
		vvplayerJNI.IsongPlayer_prepare(swigCPtr, this);
	}

	public void seek(int ms) {
		vvplayerJNI.IsongPlayer_seek(swigCPtr, this, ms);
	}

	public void setCallBack(IPlayerCallBack pCallBack) {
		// A null callback goes to the native player as address 0.
		vvplayerJNI.IsongPlayer_setCallBack(swigCPtr, this, IPlayerCallBack.getCPtr(pCallBack), pCallBack);
	}

	public void setPath(String path) {
		vvplayerJNI.IsongPlayer_setPath(swigCPtr, this, path);
	}

	public void setPitch(int valueAdd1) {
		vvplayerJNI.IsongPlayer_setPitch(swigCPtr, this, valueAdd1);
	}

	public void setVolume(float f) {
		vvplayerJNI.IsongPlayer_setVolume(swigCPtr, this, f);
	}

	public void start() {
		vvplayerJNI.IsongPlayer_start(swigCPtr, this);
	}

	public void stop() {
		vvplayerJNI.IsongPlayer_stop(swigCPtr, this);
	}

	protected void swigDirectorDisconnect() {
		// Clearing ownership first makes delete forget the address without freeing the native
		// player.
		swigCMemOwn = false;
		delete();
	}

	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		vvplayerJNI.IsongPlayer_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		vvplayerJNI.IsongPlayer_change_ownership(this, swigCPtr, true);
	}

}
