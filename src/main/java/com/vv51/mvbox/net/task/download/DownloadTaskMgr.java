package com.vv51.mvbox.net.task.download;

import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceComponent;

import java.util.List;

/**
 * 下载任务管理器
 */
public interface DownloadTaskMgr extends ServiceComponent {
    /**
     * add tasks from song lists
     * @param list song list
     * @param force true : merge tasks from list. force re-download file
     * @return tasks size
     */
    int addTasks(List<SongBase> list, boolean force);

    /**
     * start a new task
     * @param task add task to list
     * @return true : start success
     */
    boolean startTask(DownloadTaskBase task);

    /**
     * start a task from a task id
     * @param id task identifier
     * @return true : success
     */
    boolean startTask(String id);

    /**
     * cancel a task
     * @param id task id
     * @param delFile delete the file
     * @return true : cancel success
     */
    boolean removeTask(String id, boolean delFile);

    /**
     * pause all downloading tasks and remember them
     */
    void restorePendingTasks();

    /**
     * pause single task
     * @param id task identifier
     * @return success
     */
    boolean pauseTask(String id);

    /**
     * get object
     * @param id url
     * @return Task
     */
    DownloadTaskBase getTask(String id);

    /**
     * resume all task  after pause
     */
    void resumePendingTasks();

    /**
     * check a task,check cache and disk state.
     * @param task check task
     * @return true : normal status can play, can show cache state
     */
    boolean checkTask(DownloadTaskBase task);
}
