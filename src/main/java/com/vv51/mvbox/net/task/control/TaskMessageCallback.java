/*
 * Handles TaskControlService's main-thread messages: 0 starts a waiting task by key, 2 refreshes
 * one task's state, and 1 re-posts itself every 500 ms while refreshPauseList reports work.
 */
package com.vv51.mvbox.net.task.control;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.DownloadTaskBase;

class TaskMessageCallback implements Handler.Callback {
	final TaskControlService owner;

	TaskMessageCallback(TaskControlService owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DownloadTaskBase task = null;
		switch (msg.what) {
		case 0:
			if (this.owner.destroyed)
				break;
			this.owner.logger.info("TaskControlMessage.WAIT_START");
			task = (DownloadTaskBase) this.owner.taskMap.get(msg.obj);
			if (task == null)
				break;
			// A negative task id means no service task exists yet, so the task is added fresh;
			// otherwise it is restarted by name.
			if (task.getTaskId() < 0)
				this.owner.startTask(task);
			else {
				this.owner.restartTask((String) msg.obj, null);
			}

			break;
		case 2:
			this.owner.refreshTaskState((DownloadTaskBase) msg.obj);
			break;
		case 1:
			if ((this.owner.destroyed)
					|| (this.owner.taskStateControl.refreshPauseList() == 0)) {
				this.owner.handler.removeMessages(1);
				break;
			}
			this.owner.handler.removeMessages(1);
			this.owner.handler
					.sendEmptyMessageDelayed(1, 500L);

			break;
		}

		return true;
	}
}
