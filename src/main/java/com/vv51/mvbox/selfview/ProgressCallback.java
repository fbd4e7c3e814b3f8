package com.vv51.mvbox.selfview;

/**
 * 进度回调
 *
 */
public interface ProgressCallback
{
    /**
     * 开始
     */
    void onStart();

    /**
     * 进度
     * @param currentTime
     * @param totalTime
     */
    void onProgress(int currentTime, int totalTime);

    /**
     * 停止
     */
    void onStop();

    /**
     * 范围变化
     * @param startTime
     * @param endTime
     */
    void onRangeChanged(int startTime, int endTime);
}
