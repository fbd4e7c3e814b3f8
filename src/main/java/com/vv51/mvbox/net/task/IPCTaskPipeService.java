package com.vv51.mvbox.net.task;

import com.vv51.mvbox.service.ServiceComponent;

/**
 * Local task-pipe service contract. Most methods return int status codes.
 */
public abstract interface IPCTaskPipeService extends ServiceComponent
{
  public abstract int createTask(IPCCreateTaskParam paramIPCCreateTaskParam, IPCTaskInfo paramIPCTaskInfo);

  public abstract int createTaskAlt(IPCCreateTaskParam paramIPCCreateTaskParam, IPCTaskInfo paramIPCTaskInfo);

  public abstract int getTaskError(int paramInt);

  public abstract int getTaskPriority(int paramInt);

  public abstract int getTaskProgress(int paramInt);

  public abstract int getTaskSpeed(int paramInt);

  public abstract int getTaskStatus(int paramInt);

  public abstract int pause();

  public abstract int queryTask(IPCTaskInfo paramIPCTaskInfo);

  public abstract int queryTaskDetail(IPCTaskInfo paramIPCTaskInfo);

  public abstract int resume();

  /**
   * Applies a break param to the task with the given id.
   */
  public abstract int setBreakParam(int paramInt, IPCTaskBreakParam paramIPCTaskBreakParam);

  /**
   * Both setOption and setProxy take a key and a value string and return an int status code.
   */
  public abstract int setOption(String paramString1, String paramString2);

  public abstract int setProxy(String paramString1, String paramString2);

  public abstract int start();

  public abstract int stop();
}
