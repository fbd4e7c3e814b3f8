/*
 * Allows a start only when the task controller's startTask succeeds and then its pauseTask also
 * succeeds; the second call runs only after the first returns true.
 */
package com.vv51.mvbox.net.task.download;

import com.vv51.mvbox.module.DownloadTaskBase;

class CheckedStartChecker implements StartChecker {
	final DownloadStateControl controller;

	CheckedStartChecker(DownloadStateControl controller) {
		this.controller = controller;
	}

	@Override
	public boolean canStart(DownloadTaskBase task) {
		return controller.getTaskController().startTask(task)
				&& controller.getTaskController().pauseTask(task);
	}
}
