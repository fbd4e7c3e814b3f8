/*
 * Name-keyed operations that a caller uses to start, pause, restart, remove and look up upload
 * tasks; TaskControlService implements them.
 */
package com.vv51.mvbox.net.task.control;

import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.service.ServiceComponent;

public interface TaskManager extends ServiceComponent {

	boolean startTask(DownloadTaskBase task);

	boolean pauseTask(String name);

	boolean restartTask(String name, DownloadTaskBase item);

	boolean removeTask(String name, boolean removeFile);

	DownloadTaskBase getTask(String songName);
}
