/*
 * Listener for a player's start, error, pause or resume, prepared duration, position refresh and
 * stop events.
 */
package com.vv51.vvim.vvplayer;

/**
 * Song player events as JPlayerCallBack hands them on, on its looper; positions and durations
 * are in ms.
 */
public interface IsongPalyerCallBack {
	void onStart();

	void onError();

	void onPause(boolean bPause);

	void onPrepare(int Duration_ms);

	void onRefresh(int nPlayPos_ms);

	void onStop();
}
