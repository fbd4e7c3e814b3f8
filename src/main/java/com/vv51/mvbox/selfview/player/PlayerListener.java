/*
 * Scheduler callback that PlayerPresenter.create also hands its MusicScheduler to.
 */
package com.vv51.mvbox.selfview.player;

import com.vv51.mvbox.media.controller.MusicScheduler;
import com.vv51.mvbox.media.controller.ScheduleCallback;

public interface PlayerListener extends ScheduleCallback {
	
	/**
	 * 设置监控控制器
	 * @param controller
	 */
	public void setMediaController(MusicScheduler controller);
}
