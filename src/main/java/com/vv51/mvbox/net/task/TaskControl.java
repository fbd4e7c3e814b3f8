package com.vv51.mvbox.net.task;

import com.vv51.mvbox.module.DownloadTaskBase;

/**
 * Task operations keyed by DownloadTaskBase. The boolean results report whether the request was
 * accepted.
 */
public abstract interface TaskControl
{
  public abstract boolean cancelTask(DownloadTaskBase paramDownloadTaskBase);

  public abstract int getPendingCount();

  public abstract int getRunningCount();

  /**
   * The state is looked up by two string keys rather than by a task object.
   */
  public abstract int getTaskState(String paramString1, String paramString2);

  public abstract boolean pauseTask(DownloadTaskBase paramDownloadTaskBase);

  public abstract boolean removeTask(DownloadTaskBase paramDownloadTaskBase);

  public abstract boolean resumeTask(DownloadTaskBase paramDownloadTaskBase);

  public abstract boolean startTask(DownloadTaskBase paramDownloadTaskBase);
}
