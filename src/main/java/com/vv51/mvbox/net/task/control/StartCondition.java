/*
 * Decides whether TaskStateControl may put a task into its running queue.
 */
package com.vv51.mvbox.net.task.control;

import com.vv51.mvbox.module.DownloadTaskBase;

public abstract interface StartCondition {
	boolean canStart(DownloadTaskBase task);
}
