/*
 * Exposes a TaskBase's shared fields through the TaskHost interface, so code holding only a
 * TaskHost can reach the owner's context, network checker, handler, control, service factory and
 * task map. Each getter reads the owner's field when it is called, so a later reassignment in the
 * owner shows through.
 */
package com.vv51.mvbox.net.task;

import android.content.Context;
import android.os.Handler;

import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.Map;

class HostAdapter
  implements TaskHost
{
  final TaskBase owner;

  HostAdapter(TaskBase owner)
  {
    this.owner = owner;
  }

  @Override
  public Context getContext()
  {
    return owner.context;
  }

  @Override
  public NetworkChecker getDispatcher()
  {
    return owner.dispatcher;
  }

  @Override
  public Handler getHandler()
  {
    return owner.handler;
  }

  @Override
  public TaskControl getTaskControl()
  {
    return owner.taskControl;
  }

  @Override
  public ServiceFactory getTaskStore()
  {
    return owner.taskStore;
  }
 @Override
 public Map<String, DownloadTaskBase> getTaskMap() {
   return owner.taskMap;
  }
}
