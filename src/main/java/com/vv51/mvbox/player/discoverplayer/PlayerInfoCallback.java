package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.WorkInfo;

/**
 * Interface a player info panel implements so the player can update song info, progress and state.
 */
public interface PlayerInfoCallback {

    void resetPanel();

    /**
     * 设置view状态
     * 
     * @param playerViewState
     */
    void setViewState(PlayerViewState playerViewState);

    /**
     * 设置作品信息
     * 
     * @param workInfo
     */
    void setSongInfo(WorkInfo workInfo);

    /**
     * 设置加载中
     * 
     * @param flag
     */
    void setLoading(boolean flag);	

    /**
     * 设置合唱信息
     * 
     * @param flag
     * @param count
     */
    void setChorusState(boolean flag, int count);

    /**
     * 设置播放进度
     * 
     * @param progress
     */
    void setProgress(int progress);

    /**
     * 设置播放状态
     * 
     * @param state
     * @param playing
     */
    void setPlayState(int state, boolean playing);

    /**
     * 设置播放进度和最大值
     * 
     * @param progress
     * @param max
     */
    void setProgressAndMax(int progress, int max);

    /**
     * 获取作品信息
     * 
     * @return workInfo
     */
    WorkInfo getSongInfo();

    /**
     * 设置收藏状态
     * 
     * @param flag
     */
    void setFavorite(boolean flag);

    /**
     * 设置播放时间
     * 
     * @param time
     */
    void setTime(int time);

    /**
     * 显示控制条
     * 
     */
    void showControls();

    /**
     * 设置是否有效可用
     * 
     * @param flag
     */
    void setEnabled(boolean flag);

    /**
     * 设置缓冲进度
     * 
     * @param bufferProgress
     */
    void setBufferProgress(int bufferProgress);

    /**
     * Shows or hides the panel.
     */
    void setVisible(boolean visible);

    /**
     * Sets the total duration of the song.
     */
    void setDuration(int duration);
}
