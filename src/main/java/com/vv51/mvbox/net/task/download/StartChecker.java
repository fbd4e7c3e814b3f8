/*
 * Decides per task whether DownloadStateControl may start it; a false result marks the task
 * failed.
 */
package com.vv51.mvbox.net.task.download;

import com.vv51.mvbox.module.DownloadTaskBase;

public interface StartChecker {
	boolean canStart(DownloadTaskBase task);
}
