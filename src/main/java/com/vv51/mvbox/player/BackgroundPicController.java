package com.vv51.mvbox.player;

import android.graphics.Bitmap;

/**
 * 播放背景图控制器
 *
 */
public interface BackgroundPicController {
    /**
     * 开始播放动画
     */
    public void showBackground();

    /**
     * 添加背景图
     *
     * @param b 背景图
     */
    public void addBitmap(Bitmap b);

    /**
     * 关闭背景图
     */
    public void closeBackground();

    /**
     * 停止播放
     */
    public void stopBackground();

    /**
     * 获取播放队列大小
     *
     * @return 播放队列大小
     */
    public int getQueueSize();

    /**
     * 判断是否正在播放动画
     * 
     * @return true - 正在播放动画， false -未播放动画
     */
    public boolean isBackgroundShowing();
    
    /**
     * 
     * 初始化
     */
    public void init();
    
    /**
     * 下一个动画
     */
    public void nextAnimation();
}
