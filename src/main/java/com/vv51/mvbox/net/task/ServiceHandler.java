/*
 * Delayed self-termination. Message 0 schedules message 1 half a second later on service.handler,
 * and message 1 kills this process. Any other code is ignored.
 */
package com.vv51.mvbox.net.task;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

class ServiceHandler extends Handler
{
  final TaskService service;

  ServiceHandler(TaskService service)
  {
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 0:
      service.handler.sendEmptyMessageDelayed(1, 500L);
      return;
    case 1:
    }
    Process.killProcess(Process.myPid());
  }
}
