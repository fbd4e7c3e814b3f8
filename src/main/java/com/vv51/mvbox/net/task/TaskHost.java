/*
 * Getter-only view of a task owner's shared environment. It lets components reach the context,
 * network checker, handler, service factory, task map and control without a TaskBase reference.
 */
package com.vv51.mvbox.net.task;

import android.content.Context;
import android.os.Handler;

import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.Map;

public abstract interface TaskHost
{
  public abstract Context getContext();

  public abstract NetworkChecker getDispatcher();

  public abstract Handler getHandler();

  public abstract ServiceFactory getTaskStore();

  public abstract Map<String, DownloadTaskBase> getTaskMap();

  public abstract TaskControl getTaskControl();
}
