package com.vv51.mvbox.player.discoverplayer;

/**
 * Interface of the player control panel, covering its seek bar, buffer position and visibility.
 */
public interface PlayerPanelView{

    /**
     * 设置seekbar位置
     * 
     * @param i
     */
	void setSeekPosition(int i);
	
	/**
	 * 设置参数
	 * 
	 * @param playerPanelParams
	 */
	void setPanelParams(PlayerPanelParams playerPanelParams);
	
	/**
	 * 设置面板可见与否
	 * 
	 * @param flag
	 */
	void setPanelVisible(boolean flag);
	
	/**
	 * 隐藏面板
	 */
	void hidePanel();
	
	/**
	 * 设置是否可播放
	 * 
	 * @param flag
	 */
	void setPlayEnabled(boolean flag);
	
	/**
	 * 设置缓冲位置
	 * 
	 * @param i
	 */
	void setBufferPosition(int i);
	
	/**
	 * 刷新面板
	 */
	void refreshPanel();
}
