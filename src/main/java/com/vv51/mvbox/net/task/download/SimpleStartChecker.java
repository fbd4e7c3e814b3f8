/*
 * Allows a start when the task controller's pauseTask succeeds, with no prior startTask call.
 */
package com.vv51.mvbox.net.task.download;

import com.vv51.mvbox.module.DownloadTaskBase;

class SimpleStartChecker implements StartChecker {
	final DownloadStateControl controller;

	SimpleStartChecker(DownloadStateControl controller) {
		this.controller = controller;
	}

	@Override
	public boolean canStart(DownloadTaskBase task) {
		return controller.getTaskController().pauseTask(task);
	}
}
