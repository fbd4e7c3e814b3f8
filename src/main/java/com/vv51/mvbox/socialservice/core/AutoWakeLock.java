/*
 * Process-wide, reference-counted partial wake lock. The first acquire turns the lock on, and the
 * release that brings the count back to zero turns it off, both under the instance monitor.
 */
package com.vv51.mvbox.socialservice.core;

import android.content.Context;
import android.os.PowerManager;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.NetworkTypeHelper;

public class AutoWakeLock {
	private static volatile AutoWakeLock instance = null;
	private final String tag = getClass().getName();
	private final Logger log = new Logger(tag);
	private int count = 0;
	private PowerManager.WakeLock wakeLock = null;

	private AutoWakeLock(Context context) {
		log.info("AutoWakeLock create ");
		if (null != context) {
			createWakeLock(context);
		}
	}

	/**
	 * Creates the instance with double-checked locking on the volatile field. Only the first
	 * caller's context is used; a null first context leaves no wake lock until createWakeLock is
	 * called.
	 */
	public static AutoWakeLock getInstance(Context context) {
		if (null == instance) {
			synchronized (NetworkTypeHelper.class) {
				if (null == instance) {
					instance = new AutoWakeLock(context);
				}
			}
		}
		return instance;
	}

	private void turnOnLock() {
		log.info("turnOnLock");
		wakeLock.acquire();
	}

	private void turnOffLock() {
		log.info("turnOffLock");
		try {
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: from 0, the first call acquires the lock and returns 1; a second call returns 2
	 * without acquiring again.
	 */
	public synchronized int acquire() {
		log.info("enter count is "+count);
		if (count++ == 0) {
			turnOnLock();
		}
		return count;
	}

	public synchronized int release() {
		// Extra releases at zero leave the count at zero instead of making it negative.
		if (count == 0) {
			log.info("count size zero");
			return count;
		}

		count--;
		if (count == 0) {
			turnOffLock();
		}
		return count;
	}

	public synchronized void createWakeLock(Context context) {
		log.info("create WakeLock");
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
	}
}
