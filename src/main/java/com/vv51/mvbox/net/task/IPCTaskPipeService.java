/*
 * Declares the task-pipe operations as a service component. Tasks are created from a param and an
 * info object, then queried by task id for error, priority, progress, speed and status. start,
 * stop, pause and resume take no task id.
 */
package com.vv51.mvbox.net.task;

import com.vv51.mvbox.service.ServiceComponent;

/**
 * Local task-pipe service contract. Most methods return int status codes.
 */
public abstract interface IPCTaskPipeService extends ServiceComponent
{
  public abstract int createTask(IPCCreateTaskParam param, IPCTaskInfo info);

  /**
   * Takes the same parameters and returns an int like createTask.
   */
  public abstract int createTaskAlt(IPCCreateTaskParam param, IPCTaskInfo info);

  public abstract int getTaskError(int taskId);

  public abstract int getTaskPriority(int taskId);

  public abstract int getTaskProgress(int taskId);

  public abstract int getTaskSpeed(int taskId);

  public abstract int getTaskStatus(int taskId);

  public abstract int pause();

  public abstract int queryTask(IPCTaskInfo info);

  public abstract int queryTaskDetail(IPCTaskInfo info);

  public abstract int resume();

  /**
   * Applies a break param to the task with the given id.
   */
  public abstract int setBreakParam(int taskId, IPCTaskBreakParam breakParam);

  /**
   * Both setOption and setProxy take a key and a value string and return an int status code.
   */
  public abstract int setOption(String key, String value);

  public abstract int setProxy(String key, String value);

  public abstract int start();

  public abstract int stop();
}
