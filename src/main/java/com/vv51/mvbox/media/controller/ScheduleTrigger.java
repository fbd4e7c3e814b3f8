/*
 * Forwards every shake event to the scheduler's handleShake method.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.util.ShakeListener;

class ScheduleTrigger implements ShakeListener {
	final MusicScheudlerImpl scheduler;

	ScheduleTrigger(MusicScheudlerImpl musicScheudlerImpl) {
		scheduler = musicScheudlerImpl;
	}

	@Override
	public void onShake() {
		scheduler.handleShake();
	}
}
