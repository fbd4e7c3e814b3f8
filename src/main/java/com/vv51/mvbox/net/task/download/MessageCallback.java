/*
 * Handles the download manager's main-looper messages. What 0 starts the task whose id is in obj,
 * 1 drives the periodic load-list refresh, and 2 passes a task to handleTaskState. Every message
 * is reported as handled.
 */
package com.vv51.mvbox.net.task.download;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.DownloadTaskBase;

class MessageCallback implements Handler.Callback {
    final DownloadTaskManager manager;

    MessageCallback(DownloadTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        DownloadTaskBase task;
        switch (msg.what) {
            case 0:// 启动任务
                if (!manager.destroyed) {
                    task = manager.getTask((String) msg.obj);
                    if (task == null) {
                        break;
                    }
                    // A negative task id starts the task object directly through
                    // startTask(DownloadTaskBase). Otherwise it starts through the id path,
                    // startExistingTask.
                    if (task.getTaskId() < 0) {
                        manager.startTask(task);
                    } else {
                        manager.startTask((String) msg.obj);
                    }
                }
                break;
            case 1:// 定时刷新下载列表
                // While not destroyed and refreshLoadList is nonzero, any queued refresh is
                // dropped before one is queued 500 ms ahead, so at most one is pending. Otherwise
                // the loop stops until a start queues it again.
                if (!manager.destroyed && manager.downloader.refreshLoadList() != 0) {
                    manager.handler.removeMessages(1);
                    manager.handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    manager.handler.removeMessages(1);
                }
                break;
            case 2:// 更新任务状态
                // obj must be a DownloadTaskBase or null; handleTaskState ignores null.
                task = (DownloadTaskBase) msg.obj;
                manager.handleTaskState(task);
                break;
            default:
                break;
        }
        return true;
    }
}
