package com.vv51.mvbox.selfview.player;

/**
 * 可切换的播放器控制
 */
public interface ToggleablePlayerControl extends PlayerControl {

	/**
	 * 开始/暂停 切换播放
	 */
	public boolean togglePlay();
}
