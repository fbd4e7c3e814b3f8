/*
 * Network-check callback for a TaskBase. A true result re-enables the owner and starts its current
 * task, and any other result disables it.
 */
package com.vv51.mvbox.net.task;

import com.vv51.mvbox.devicestate.ListenerState;
import com.vv51.mvbox.devicestate.NetStateCallback;

class OwnerListener
  implements NetStateCallback
{
  final TaskBase owner;

  OwnerListener(TaskBase owner)
  {
    this.owner = owner;
  }

  @Override
  public int getPromptType()
  {
    return 2;
  }

  @Override
  public void onResult(ListenerState state)
  {
    if (state == ListenerState.eTure)
    {
      owner.enabled = true;
      owner.startTask(owner.currentTask);
      return;
    }
    owner.enabled = false;
  }
}
