/*
 * Start check that creates the task through the client's startTask and then sends its break
 * parameters through pauseTask; both must succeed.
 */
package com.vv51.mvbox.net.task.control;

import com.vv51.mvbox.module.DownloadTaskBase;

class FullStartCondition implements StartCondition {
	final TaskStateControl owner;

	FullStartCondition(TaskStateControl control) {
		this.owner = control;
	}

	@Override
	public boolean canStart(DownloadTaskBase task) {
		return (this.owner.getTaskClient().startTask(task))
				&& (this.owner.getTaskClient().pauseTask(task));
	}
}
