package com.vv51.mvbox.selfview.player;

/**
 * A seek bar with time labels, driven by the player presenter.
 */
public interface SeekProgressView {
	
	/**
	 * 进度条的高度
	 * @return
	 */
	public int getSeekHeight();
	
	/**
	 * 设置最大播放时间
	 * @param progress
	 */
	public void setMaxTimeProgress(int progress);

	/**
	 * 设置播放联动事件
	 * @param listener
	 */
	public void setOnPlayerSeekListener(PlayerSeekListener listener);
	
	/**
	 * 设置播放进度时间
	 * @param progress
	 */
	public void setTimeProgress(int progress);
}
