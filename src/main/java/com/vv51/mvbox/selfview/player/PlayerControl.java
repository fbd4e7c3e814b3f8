package com.vv51.mvbox.selfview.player;

/**
 * Lifecycle calls: create before resume, and destroy last.
 */
public interface PlayerControl {
	/**
	 * 创建播放器
	 */
	public void create();
	
	/**
	 * 恢复播放
	 */
	public void resume();
	
	/**
	 * 销毁播放器
	 */
	public void destroy();
	
	/**
	 * 设置播放器联动监听事件
	 * @param listener
	 */
	public void setOnPlayerListener(PlayerListener listener);
}
