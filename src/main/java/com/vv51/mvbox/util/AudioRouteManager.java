/*
 * Provides one shared instance, built lazily from the first Context passed in, that reports
 * whether audio goes to a wired headset. Each getAudioRoute call queries the system AudioManager
 * afresh, so nothing about the route is cached.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.media.AudioManager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;

/**
 * 音频路由管理器
 */
@SuppressWarnings("unused")
public class AudioRouteManager {
	/** 日志记录器 */
	private Logger logger = new Logger(getClass().getName());

	private volatile static AudioRouteManager instance = null;

	private Context context = null;

	private AudioRouteManager(Context context) {
		this.context = VVApplication.from(context);
	}

	public static AudioRouteManager getInstance(Context context) {
		if (instance == null) {
			// Double-checked locking on the volatile field: the outer check skips the lock once
			// the instance exists, and the inner check stops two racing threads from each building
			// one. Contexts passed in on later calls are ignored.
			synchronized (NetworkTypeHelper.class) {
				if (instance == null) {
					instance = new AudioRouteManager(context);
				}
			}
		}
		return instance;
	}

	/** 插着有线耳机时返回1，否则返回2 */
	public int getAudioRoute() {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The route is derived on each call, so plugging or unplugging a headset shows up on the
		// next call.
		return audioManager.isWiredHeadsetOn() ? 1 : 2;
	}
}
