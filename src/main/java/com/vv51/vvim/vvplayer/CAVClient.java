/*
 * Wraps a native audio/video client in a Java object that holds its native address and forwards
 * each call through vvplayerJNI with that address and itself. The public constructor creates the
 * native object, takes ownership of it and then connects this object as its director, so Java
 * subclass overrides of methods such as OnJoinResult can be reached from the native side. The song
 * player and PCM data returned by getters are wrapped without ownership and stay with the native
 * client. delete frees the native object at most once, and only when owned; finalize falls back to
 * it.
 */
package com.vv51.vvim.vvplayer;

public class CAVClient {
	/**
	 * Native object address; 0 once delete has run, which getCPtr also returns for a null client.
	 */
	private long swigCPtr;
	protected boolean swigCMemOwn;

	public CAVClient(long audioServer, long videoServer, SAVConfig config) {
		this(vvplayerJNI.new_CAVClient(audioServer, videoServer, SAVConfig.getCPtr(config), config), true);
		// Has to come after the this(...) call, because it needs the address and ownership flag
		// just stored.
		vvplayerJNI.CAVClient_director_connect(this, swigCPtr, swigCMemOwn, true);
	}

	/**
	 * Only stores the address and flag; it neither creates a native object nor connects the
	 * director.
	 */
	protected CAVClient(long swigCPtr, boolean swigCMemOwn) {
		this.swigCMemOwn = swigCMemOwn;
		this.swigCPtr = swigCPtr;
	}

	protected static long getCPtr(CAVClient obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	
	public void Clear() {
		vvplayerJNI.CAVClient_Clear(swigCPtr, this);
	}

	public boolean DisableAudio(long uid) {
		return vvplayerJNI.CAVClient_DisableAudio(swigCPtr, this, uid);
	}

	public boolean DisableVideo(long uid) {
		return vvplayerJNI.CAVClient_DisableVideo(swigCPtr, this, uid);
	}

	public boolean EnableAudio(long uid) {
		return vvplayerJNI.CAVClient_EnableAudio(swigCPtr, this, uid);
	}

	public boolean EnableVideo(long uid) {
		return vvplayerJNI.CAVClient_EnableVideo(swigCPtr, this, uid);
	}

	public int GetAudioSamplesSize(long uid) {
		return vvplayerJNI.CAVClient_GetAudioSamplesSize(swigCPtr, this, uid);
	}

	public int GetBitMap(long uid, byte[] buf, int bufSize, long ts) {
		return vvplayerJNI.CAVClient_GetBitMap(swigCPtr, this, uid, buf, bufSize, ts);
	}

	public int GetBitMapSize(int index) {
		return vvplayerJNI.CAVClient_GetBitMapSize(swigCPtr, this, index);
	}

	public boolean GetDownStat(long uid, StatDown downStat) {
		return vvplayerJNI.CAVClient_GetDownStat(swigCPtr, this, uid, StatDown.getCPtr(downStat), downStat);
	}

	public PCMData GetPcmData(long uid) {
		long cPtr = vvplayerJNI.CAVClient_GetPcmData(swigCPtr, this, uid);
		// A 0 address becomes null; otherwise the wrapper has ownership false, so deleting or
		// finalizing it never frees memory the native client still holds.
		return (cPtr == 0) ? null : new PCMData(cPtr, false);
	}

	public int GetPcmSize(int index) {
		return vvplayerJNI.CAVClient_GetPcmSize(swigCPtr, this, index);
	}

	public boolean GetRTTInfo(RTTInfo rttInfo) {
		return vvplayerJNI.CAVClient_GetRTTInfo(swigCPtr, this, RTTInfo.getCPtr(rttInfo), rttInfo);
	}

	public IsongPlayer GetSongPlayer() {
		long cPtr = vvplayerJNI.CAVClient_GetSongPlayer(swigCPtr, this);
		// Uses the same non-owning wrapping as GetPcmData, and each call builds a new wrapper
		// around whatever address comes back.
		return (cPtr == 0) ? null : new IsongPlayer(cPtr, false);
	}

	public boolean GetUpStat(long uid, StatUp stat) {
		return vvplayerJNI.CAVClient_GetUpStat(swigCPtr, this, uid, StatUp.getCPtr(stat), stat);
	}

	public boolean Init(String channelName, short port, int channelProfile) {
		return vvplayerJNI.CAVClient_Init(swigCPtr, this, channelName, port, channelProfile);
	}

	public void OnJoinResult(boolean result, int ts) {
		// An exact CAVClient dispatches virtually, but a subclass calls the explicit base entry
		// point, so super.OnJoinResult inside an override runs the native implementation instead
		// of calling back into the override.
		if (getClass() == CAVClient.class) vvplayerJNI.CAVClient_OnJoinResult(swigCPtr, this, result, ts);
		else vvplayerJNI.CAVClient_OnJoinResultSwigExplicitCAVClient(swigCPtr, this, result, ts);
	}

	public void PauseSelfSpeakAudio(boolean bPause) {
		vvplayerJNI.CAVClient_PauseSelfSpeakAudio(swigCPtr, this, bPause);
	}

	public boolean PutAudioData(long uid, byte[] buf, int bufSize) {
		return vvplayerJNI.CAVClient_PutAudioData(swigCPtr, this, uid, buf, bufSize);
	}

	/**
	 * Each overload reaches its own native entry point, and this one passes no key-frame flag at
	 * all.
	 */
	public boolean PutVideoData(long uid, byte[] buf, int bufSize) {
		return vvplayerJNI.CAVClient_PutVideoData__SWIG_1(swigCPtr, this, uid, buf, bufSize);
	}

	public boolean PutVideoData(long uid, byte[] buf, int bufSize, boolean isKeyFrame) {
		return vvplayerJNI.CAVClient_PutVideoData__SWIG_0(swigCPtr, this, uid, buf, bufSize, isKeyFrame);
	}

	public void ReSetPort(short port) {
		vvplayerJNI.CAVClient_ReSetPort(swigCPtr, this, port);
	}

	public boolean SetAVChannelPair(long uid, long audioChannel, long videoChannel) {
		return vvplayerJNI.CAVClient_SetAVChannelPair(swigCPtr, this, uid, audioChannel, videoChannel);
	}

	public boolean StartSelfSpeak(long uidVideo) {
		return vvplayerJNI.CAVClient_StartSelfSpeak(swigCPtr, this, uidVideo);
	}

	public boolean StartSelfSpeakAudio(long uidAudio, SCAPAudioInfo audioInfo) {
		return vvplayerJNI.CAVClient_StartSelfSpeakAudio(swigCPtr, this, uidAudio, SCAPAudioInfo.getCPtr(audioInfo), audioInfo);
	}

	public boolean StartSelfSpeakVideo(long uidVideo, SCAPVideoInfo videoInfo) {
		return vvplayerJNI.CAVClient_StartSelfSpeakVideo__SWIG_2(swigCPtr, this, uidVideo, SCAPVideoInfo.getCPtr(videoInfo), videoInfo);
	}

	public boolean StartSelfSpeakVideo(long uidVideo, SCAPVideoInfo videoInfo, byte[] buf) {
		return vvplayerJNI.CAVClient_StartSelfSpeakVideo__SWIG_1(swigCPtr, this, uidVideo, SCAPVideoInfo.getCPtr(videoInfo), videoInfo, buf);
	}

	public boolean StartSelfSpeakVideo(long uidVideo, SCAPVideoInfo videoInfo, byte[] buf, int bufSize) {
		return vvplayerJNI.CAVClient_StartSelfSpeakVideo__SWIG_0(swigCPtr, this, uidVideo, SCAPVideoInfo.getCPtr(videoInfo), videoInfo, buf, bufSize);
	}

	public boolean StopSelfSpeak(long uidVideo) {
		return vvplayerJNI.CAVClient_StopSelfSpeak(swigCPtr, this, uidVideo);
	}

	public boolean StopSelfSpeakAudio(long uid) {
		return vvplayerJNI.CAVClient_StopSelfSpeakAudio(swigCPtr, this, uid);
	}

	public boolean StopSelfSpeakVideo(long uid) {
		return vvplayerJNI.CAVClient_StopSelfSpeakVideo(swigCPtr, this, uid);
	}

	public boolean UserOffline(long uid) {
		return vvplayerJNI.CAVClient_UserOffline(swigCPtr, this, uid);
	}

	public boolean UserOnline(long uid, SAudioInfo audioInfo, SVideoInfo videoInfo) {
		return vvplayerJNI.CAVClient_UserOnline(swigCPtr, this, uid, SAudioInfo.getCPtr(audioInfo), audioInfo, SVideoInfo.getCPtr(videoInfo), videoInfo);
	}

	/**
	 * Synchronized so that a caller and the finalizer thread cannot both free the same address.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Cleared before freeing so that a second pass can never free the object again.
				swigCMemOwn = false;
				vvplayerJNI.delete_CAVClient(swigCPtr);
			}
			// Zeroed even when not owned, so repeated deletes do nothing.
			swigCPtr = 0;
		}
	}

	@Override
	protected void finalize() {
		// Frees owned objects that were never deleted by hand, at a time chosen by the garbage
		// collector.
		delete();
	}

	public void selectEffect(int index) {
		vvplayerJNI.CAVClient_selectEffect(swigCPtr, this, index);
	}

	public void setRecorderVolume(float volume) {
		vvplayerJNI.CAVClient_setRecorderVolume(swigCPtr, this, volume);
	}

	protected void swigDirectorDisconnect() {
		// With ownership dropped first, delete only forgets the address and leaves the native
		// object alive.
		swigCMemOwn = false;
		delete();
	}

	/**
	 * After this, delete and finalize no longer free the native object, and the native side is
	 * told of the change.
	 */
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		vvplayerJNI.CAVClient_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		vvplayerJNI.CAVClient_change_ownership(this, swigCPtr, true);
	}

}
