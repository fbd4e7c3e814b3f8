package com.vv51.mvbox.selfview.player;

import android.content.Context;

import com.vv51.mvbox.module.SongBase;

/**
 * 播放器的回调事件
 * 
 *
 */
public interface PlayerCallback {
	/**
	 * 歌曲开始播放（用于设置控制按钮）
	 * @param song
	 */
	public void onSongPlay(SongBase song);
	
	/**
	 * 播放器状态变更
	 * @param isPlaying
	 */
	public void onPlayStateChanged(boolean isPlaying, SongBase song);
	
	/**
	 * 获取数据上下文
	 * @return
	 */
	public Context getContext();
}
