/*
 * Contract for driving DownloadTaskBase objects: boolean start, pause, resume, cancel and remove
 * calls, pending and running counts, and an int state looked up by directory and file name.
 */
package com.vv51.mvbox.net.task;

import com.vv51.mvbox.module.DownloadTaskBase;

public abstract interface TaskControl
{
  public abstract boolean cancelTask(DownloadTaskBase task);

  public abstract int getPendingCount();

  public abstract int getRunningCount();

  public abstract int getTaskState(String storeDir, String fileName);

  public abstract boolean pauseTask(DownloadTaskBase task);

  public abstract boolean removeTask(DownloadTaskBase task);

  public abstract boolean resumeTask(DownloadTaskBase task);

  public abstract boolean startTask(DownloadTaskBase task);
}
