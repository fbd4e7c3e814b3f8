/*
 * Declares the handle-based life cycle of a transfer queue: createTask returns a handle that the
 * query, start, stop and delete calls then take. initialize and release bracket their use,
 * alongside helpers for file checks and media info.
 */
package com.vv51.mvbox.net.task.transfer;

import com.vv51.mvbox.module.SongDetail;

/**
 * 任务队列接口，任务数据存取，分类
 */
public interface TaskQueue {
    void initialize();

    /**
     * 1.插入，生成句柄
     * @return 生成句柄
     */
    int createTask(TransferTask taskBase,TaskInfo taskInfo);

    /**
     * 为下载任务
     * 2.得到TaskInfo
     */
    int queryTask(int handle,TaskInfo taskInfo);

    /**
     * 3.启动任务
     */
    int startTask(int handle);

    /**
     * 4.停止任务
     */
    int stopTask(int handle);

    /**
     * 5.删除任务
     */
    int deleteTask(int handle);

    void release();

    boolean isFileExist(String filePath, String fileName);

    int deleteFile(String filePath, String fileName);

    void updateMediaInfo(int handle, SongDetail player);
}
