/*
 * Wraps a native player callback whose six on* methods forward to the native implementation. The
 * public constructor connects this object as a director, so a Java subclass that overrides them
 * can receive the calls the native side makes once the callback is passed to
 * IsongPlayer.setCallBack. Ownership, delete and finalize follow the same pattern as CAVClient.
 */
package com.vv51.vvim.vvplayer;

public class IPlayerCallBack {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	public IPlayerCallBack() {
		this(vvplayerJNI.new_IPlayerCallBack(), true);
		vvplayerJNI.IPlayerCallBack_director_connect(this, swigCPtr, swigCMemOwn, true);
	}

	protected IPlayerCallBack(long swigCPtr, boolean swigCMemOwn) {
		this.swigCMemOwn = swigCMemOwn;
		this.swigCPtr = swigCPtr;
	}

	protected static long getCPtr(IPlayerCallBack obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				vvplayerJNI.delete_IPlayerCallBack(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@Override
	protected void finalize() {
		delete();
	}

	public void onError() {
		vvplayerJNI.IPlayerCallBack_onError(swigCPtr, this);
	}

	public void onPause(boolean pause) {
		vvplayerJNI.IPlayerCallBack_onPause(swigCPtr, this, pause);
	}

	public void onPrepare(long duration) {
		vvplayerJNI.IPlayerCallBack_onPrepare(swigCPtr, this, duration);
	}

	public void onRefresh(long currentms) {
		vvplayerJNI.IPlayerCallBack_onRefresh(swigCPtr, this, currentms);
	}

	public void onStart() {
		vvplayerJNI.IPlayerCallBack_onStart(swigCPtr, this);
	}

	public void onStop() {
		vvplayerJNI.IPlayerCallBack_onStop(swigCPtr, this);
	}

	protected void swigDirectorDisconnect() {
		// Dropping ownership first makes delete forget the address without freeing the native
		// callback.
		swigCMemOwn = false;
		delete();
	}

	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		vvplayerJNI.IPlayerCallBack_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		vvplayerJNI.IPlayerCallBack_change_ownership(this, swigCPtr, true);
	}

}
