/*
 * Implements TaskControl over the IPCTaskPipeService taken from the host's task store, so each
 * request becomes one service call that returns an int code. Task fields go to the service in an
 * IPCTaskInfo through fillTaskInfo and come back through applyTaskInfo. handleResult then turns
 * the code into a boolean and may mark the task failed.
 */
package com.vv51.mvbox.net.task.download;

import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.net.task.IPCCreateTaskParam;
import com.vv51.mvbox.net.task.IPCTaskInfo;
import com.vv51.mvbox.net.task.IPCTaskPipeService;
import com.vv51.mvbox.net.task.TaskControl;
import com.vv51.mvbox.net.task.TaskHost;

public class IpcTaskController implements TaskControl {
	private final IPCTaskPipeService ipcService;
	private final TaskHost taskHost;

	public IpcTaskController(TaskHost taskHost) {
		this.taskHost = taskHost;
		this.ipcService = this.taskHost.getTaskStore().getService(IPCTaskPipeService.class);
	}

	/**
	 * The pairing is crosswise and must stay the inverse of applyTaskInfo: id goes to info state,
	 * state to progress, state code to error code, last update to start time, and size to end
	 * time.
	 */
	private void fillTaskInfo(DownloadTaskBase task, IPCTaskInfo taskInfo) {
		taskInfo.setErrorCode(task.getStateCode());
		taskInfo.setStartTime(task.getLastUpdate());
		taskInfo.setEndTime(task.getSizeOrOne());
		taskInfo.setProgress(task.getState());
		taskInfo.setState(task.getTaskId());
	}

	private void applyTaskInfo(IPCTaskInfo taskInfo, DownloadTaskBase t) {
		t.setTaskId(taskInfo.getState());
		t.setState(taskInfo.getProgress());
		t.setStateCode(taskInfo.getErrorCode());
		t.setLastUpdate(taskInfo.getStartTime());
		t.setSize(taskInfo.getEndTime());
	}

	/**
	 * Only code 0 counts as success. Code 4 also sets the task to state 3 with state code 4. Any
	 * other code returns false and leaves the task as it is.
	 */
	private boolean handleResult(int v, DownloadTaskBase task) {
		boolean ret = false;
		switch (v) {
		case 0:
			ret = true;
			break;
		case 4:
			task.setState(3);
			task.setStateCode(v);
			break;
		default:
			break;
		}
		return ret;
	}

	private IPCTaskPipeService getIpcService() {
		return ipcService;
	}

	private IPCCreateTaskParam createParam(DownloadTaskBase task) {
		IPCCreateTaskParam param = new IPCCreateTaskParam();
		param.setName(task.getSongName());
		param.setAction(task.getFolder());
		param.setTarget(task.getPlayUrl());
		param.setType(1);
		int taskFlags = 1;
		// The flags stay 1 and drop to 0 only for net song type 5 without an AV id.
		if (task.getSong().getOnlineSong().getNetSongType() == 5 && !task.getSong().getOnlineSong().hasAvId()) {
			taskFlags = 0;
		}
		param.setFlags(taskFlags);
		return param;
	}

	@Override
	public int getRunningCount() {
		return getIpcService().start();
	}

	@Override
	public int getTaskState(String storeDir, String fileName) {
		return getIpcService().setOption(storeDir, fileName);
	}

	@Override
	public boolean startTask(DownloadTaskBase task) {
		IPCCreateTaskParam param = createParam(task);
		IPCTaskInfo taskInfo = new IPCTaskInfo();
		int v = getIpcService().createTask(param, taskInfo);
		// The returned info is applied before the code is checked, so the task's id and state come
		// from it even when creation fails.
		applyTaskInfo(taskInfo, task);
		return handleResult(v, task);
	}

	@Override
	public int getPendingCount() {
		return getIpcService().pause();
	}

	@Override
	public boolean pauseTask(DownloadTaskBase task) {
		int v = getIpcService().getTaskProgress(task.getTaskId());
		return handleResult(v, task);
	}

	@Override
	public boolean resumeTask(DownloadTaskBase task) {
		int v = getIpcService().getTaskStatus(task.getTaskId());
		return handleResult(v, task);
	}

	@Override
	public boolean cancelTask(DownloadTaskBase task) {
		int v = getIpcService().getTaskSpeed(task.getTaskId());
		return handleResult(v, task);
	}

	@Override
	public boolean removeTask(DownloadTaskBase task) {
		IPCTaskInfo taskInfo = new IPCTaskInfo();
		fillTaskInfo(task, taskInfo);
		int v = getIpcService().queryTask(taskInfo);
		applyTaskInfo(taskInfo, task);
		return handleResult(v, task);
	}
}
