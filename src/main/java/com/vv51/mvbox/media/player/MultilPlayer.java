/*
 * Wraps a native audio player. The first instance in the process loads three native libraries, and
 * initialize passes the Context to native init. start runs native play on a new thread before
 * calling nativeStart on the caller's thread. PlaybackRunnable reads the listener field once play
 * returns.
 */
package com.vv51.mvbox.media.player;

import android.content.Context;

public class MultilPlayer {
	public final int STATE_IDLE = 0;
	public final int STATE_ACTIVE = 1;
	private Context context = null;
	PlaybackListener listener = null;

	/**
	 * Static, so the libraries are loaded once per process however many players are created.
	 */
	static private boolean initialized = false;
	static private com.vv51.mvbox.util.SoLoader logger = null;

	private void loadLibraries() {
		if (logger == null) {
			logger = new com.vv51.mvbox.util.SoLoader(this.context);
		}
		logger.loadLibrary("utillog");
		logger.loadLibrary("ubeffecter");
		logger.loadLibrary("nativeaudio");
	}

	public MultilPlayer(Context context) {
		this.context = context;
		if (!initialized) {
			logger = new com.vv51.mvbox.util.SoLoader(this.context);
			this.loadLibraries();
			initialized = true;
		}
	}

	private native boolean init(Context context);

	final native void play();

	private native void nativeStart();

	public void initialize() {
		init(context);
	}

	public native void setPath(String path, String fileToWrite);

	public native void extendToEnd(boolean haveFile2Load);

	public native void setPitch(int effectNum, int pitch);

	public native void setEffect(int effectNum, int iAdjust);

	public native void movesound(int status);

	public native void pause(boolean status);

	public native void setVolume(float vol, int flag);

	public native void seek(int millsSeconds);

	public native int getState();

	public native int getCurrentPos();

	public native int getDuration();

	public native void release();

	public native void stop();

	/**
	 * The listener is read on the playback thread only after play returns.
	 */
	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void start() {
		// The playback thread is started before nativeStart, so play may already be running when
		// nativeStart is called.
		Thread playerThread = new Thread(new PlaybackRunnable(this));
		playerThread.start();
		nativeStart();
	}

}
