package com.vv51.mvbox.player;

import java.util.List;

/**
 * Shared contract for background image loaders: give a list and a priority index, call start, and
 * call stop to end further loading.
 */
public abstract class PlayController {
	/**
	 * 开始下载
	 */
	public abstract void start();
	
	/**
	 * 设置索引
	 * @param i
	 */
	public abstract void setIndex(int i);
	
	/**
	 * 设置播放列表
	 * @param urls 播放列表
	 */
	public abstract void setUrls(List<String> urls);
	
	/**
	 * 停止下载
	 */
	public abstract void stop();
	
	
}
