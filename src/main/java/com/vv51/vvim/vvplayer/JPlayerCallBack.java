/*
 * Passes native player callbacks to the app listener by posting them as MSG codes to an
 * EventHandler. The listener therefore runs on the looper of the thread that built this object, or
 * on the main looper if that thread has none. Durations and positions are cast to int to fit in
 * arg1. onPause is both posted and also called directly on the calling thread.
 */
package com.vv51.vvim.vvplayer;

import android.os.Looper;

public class JPlayerCallBack extends IPlayerCallBack {
	private EventHandler mHandler;
	IsongPalyerCallBack mCallBack = null;

	public JPlayerCallBack(IsongPalyerCallBack callBack) {
		mCallBack = callBack;
		Looper looper;
		if ((looper = Looper.myLooper()) == null) {
			looper = Looper.getMainLooper();
		}

		if (looper != null)
			mHandler = new EventHandler(this, looper);
		else
			mHandler = null;
	}

	/**
	 * 歌曲开始播放
	 */
	@Override
	public void onStart() {
		mHandler.sendEmptyMessage(MSG.START);
	}

	@Override
	public void onError() {
		mHandler.sendEmptyMessage(MSG.ERROR);
	}

	/**
	 * 暂停播放
	 *
	 * @param bPause
	 */
	@Override
	public void onPause(boolean bPause) {
		mHandler.sendMessage(mHandler.obtainMessage(MSG.PAUSE, bPause));
		mCallBack.onPause(bPause);
	}

	/**
	 * 歌曲准备播放
	 *
	 * @param Duration_ms
	 *            准备播放时的歌曲长度
	 */
	@Override
	public void onPrepare(long Duration_ms) {
		// The cast keeps the low 32 bits, so millisecond values stay exact only up to about 24.8
		// days.
		mHandler.sendMessage(mHandler.obtainMessage(MSG.PREPARE,
				(int) Duration_ms, 0));
	}

	/**
	 * 刷新播放位置
	 *
	 * @param nPlayPos_ms
	 *            当前播放位置， 单位ms
	 */
	@Override
	public void onRefresh(long nPlayPos_ms) {
		mHandler.sendMessage(mHandler.obtainMessage(MSG.REFRESH,
				(int) nPlayPos_ms, 0));
	}

	/**
	 * 停止播放
	 */
	@Override
	public void onStop() {
		mHandler.sendEmptyMessage(MSG.STOP);
	}

}
