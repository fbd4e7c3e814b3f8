/*
 * Start check for a task that already has a task id: it only resends the break parameters through
 * the client's pauseTask.
 */
package com.vv51.mvbox.net.task.control;

import com.vv51.mvbox.module.DownloadTaskBase;

class ResumeStartCondition implements StartCondition {
	final TaskStateControl owner;

	ResumeStartCondition(TaskStateControl control) {
		this.owner = control;
	}

	@Override
	public boolean canStart(DownloadTaskBase task) {
		return (this.owner.getTaskClient().pauseTask(task));
	}
}
