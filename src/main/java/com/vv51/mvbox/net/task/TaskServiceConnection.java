/*
 * Receives bind callbacks for TaskServiceClient, writing the proxy and connected flag into it and
 * waking the thread waiting in getTaskPipe.
 */
package com.vv51.mvbox.net.task;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class TaskServiceConnection implements ServiceConnection {
	final TaskServiceClient owner;

	TaskServiceConnection(TaskServiceClient owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		synchronized (owner.lock) {
			owner.log.info("onServiceConnected");
			owner.connected = true;
			owner.taskPipe = IPCTaskPipeStub.asInterface(service);
			// The fields are set before notify, still under the lock, so the woken waiter reads
			// the new proxy; notify wakes only one waiter.
			owner.lock.notify();
			owner.log.info("onServiceConnected end");
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

		owner.log.info("onServiceDisconnected");
		owner.connected = false;
		owner.taskPipe = null;
	}
}
