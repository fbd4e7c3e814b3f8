/*
 * Adapts upload tasks to the IPC pipe service: each TaskControl call is forwarded to one service
 * method, and integer results become booleans through handleResultCode. startTask builds a create
 * parameter from the task, sends it with an empty IPCTaskInfo, and copies the returned info back
 * onto the task. removeTask makes the same round trip through queryTaskDetail, after first filling
 * the info from the task. One IPCTaskBreakParam lives as long as the client and is shared by
 * buildCreateParam and pauseTask, so values set for one task stay in it until they are
 * overwritten.
 */
package com.vv51.mvbox.net.task.control;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.analytics.StatsAction;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ActivitySong;
import com.vv51.mvbox.module.ActivityType;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.FileUploadTask;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.task.IPCCreateTaskParam;
import com.vv51.mvbox.net.task.IPCTaskBreakParam;
import com.vv51.mvbox.net.task.IPCTaskInfo;
import com.vv51.mvbox.net.task.IPCTaskPipeService;
import com.vv51.mvbox.net.task.TaskControl;
import com.vv51.mvbox.net.task.TaskHost;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.FileDigestUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;

public class IpcTaskClient implements TaskControl {
	Logger logger = new Logger(getClass().getName());
	private final IPCTaskPipeService ipcTask;
	private final TaskHost taskHost;
	/**
	 * Reused across calls rather than built per task; its task-song value is set once in the
	 * constructor and is not changed anywhere else here.
	 */
	private final IPCTaskBreakParam breakParam = new IPCTaskBreakParam();

	public IpcTaskClient(TaskHost host) {
		this.taskHost = host;
		this.ipcTask = taskHost.getTaskStore().getService(
				IPCTaskPipeService.class);
		breakParam.setTaskSong("ANDROID");
	}

	/**
	 * Writes task fields into the info with the same pairing that applyTaskInfo reads back: state
	 * code to error code, last update to start time, size to end time, state to progress, and task
	 * id to state. Keeping both methods in step is what lets removeTask round-trip a task.
	 */
	private void fillTaskInfo(DownloadTaskBase task, IPCTaskInfo info) {
		info.setErrorCode(task.getStateCode());
		info.setStartTime(task.getLastUpdate());
		info.setEndTime(task.getSizeOrOne());
		info.setProgress(task.getState());
		info.setState(task.getTaskId());
	}

	/**
	 * The info's message becomes the online song's av id only when the returned progress is 4.
	 */
	private void applyTaskInfo(IPCTaskInfo info, DownloadTaskBase task) {
		task.setTaskId(info.getState());
		task.setState(info.getProgress());
		task.setStateCode(info.getErrorCode());
		task.setLastUpdate(info.getStartTime());
		task.setSize(info.getEndTime());
		if (info.getProgress() == 4)
			task.getSong().getOnlineSong().setAvId(info.getMessage());
	}

	/**
	 * Maps a service result: 0 gives true; 4 marks the task state 3 with state code 4 and gives
	 * false; any other value gives false and leaves the task untouched.
	 */
	private boolean handleResultCode(int ret, DownloadTaskBase task) {
		boolean res = false;
		switch (ret) {
		case 0:
			res = true;
			break;
		case 4:
			task.setState(3);
			task.setStateCode(ret);
		}

		return res;
	}

	private IPCCreateTaskParam buildCreateParam(DownloadTaskBase task) {
		IPCCreateTaskParam param = new IPCCreateTaskParam();

		param.setName(task.getSongName());
		param.setAction(task.getFolder());
		param.setTarget("" + System.currentTimeMillis());
		param.setTag(FileUploadTask.fixSongFields());
		param.setKey(FileUploadTask.getUploadKey());
		param.setType(0);

		SongBase song = task.getSong();
		breakParam.setTaskTime("" + song.getFileSize());
		breakParam.setTaskNote("h264");
		// Task type 4 selects the aac/"4" pair, and any other type selects the adpcm/"1" pair.
		if (task.getType() == 4) {
			breakParam.setTaskDesc("aac");
			breakParam.setTaskCover("4");
		} else {
			breakParam.setTaskDesc("adpcm");
			breakParam.setTaskCover("1");
		}
		// The hash of the local file under the folder and song name, or an empty string when that
		// file does not exist.
		File file = new File(task.getFolder(), task.getSongName());
		if (file.exists())
			breakParam.setTaskName(FileDigestUtils.getFileHash(file));
		else {
			breakParam.setTaskName("");
		}
		breakParam.setTaskMd5(task.getSongName());
		breakParam.setTaskSize("" + (float) task.getLastUpdate());
		breakParam.setTaskHash("" + System.currentTimeMillis());
		breakParam.setTaskAuthor(song.getOnlineSong().getKscSongId());
		breakParam.setTaskUrl("" + song.getUserId());
		breakParam.setTaskLyric(DeviceUtils.getVersionName(this.taskHost
				.getContext()));
		breakParam.setTaskIcon(task.getUploadTask().getIcon());
		breakParam.setTaskPath(DeviceUtils.getChannel());
		// Activity songs carry their activity id and every other song type carries -1; the cast is
		// reached only for SONG_ACTIVITY.
		breakParam.setTaskKind(song.getSongType() == ActivityType.SONG_ACTIVITY ? ((ActivitySong) song)
				.getActivityId() : -1);
		breakParam.setTaskTag(task.getUploadTask().getTag());
		breakParam.setTaskSource(task.getUploadTask().getSource());
		breakParam.setTaskPriority(song.getOnlineSong().getZpSource());
		breakParam.setTaskRemark(song.getOnlineSong().getRecordParams()
				.toString());
		breakParam.setPayload(task.getSongTitle());
		breakParam.setStatus(song.getOnlineSong().getVisible());
		// A timed upload stat is logged only when the upload task has a non-empty tag.
		if (!StringUtils2.isEmpty(breakParam.getTaskTag())) {
			StatsReporter reporter = taskHost.getTaskStore().getService(
					StatsReporter.class);
			reporter.logTimed(MineTag.getValue(), MineStatEvents.UPLOAD_TAG,
					StatsAction.UPLOAD);
		}
		int songType = song.getOnlineSong().getExFileType();
		breakParam.setTaskLevel(songType);
		// Duration defaults to 0 and is replaced by the semi-finished av id only for extra file
		// type 1; if reading that id throws, the 0 stays.
		breakParam.setTaskDuration(0L);
		if (songType == 1) {
			try {
				breakParam.setTaskDuration(song.getOnlineSong().getIntermediateWorks()
						.getSemiAvId().longValue());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		param.setUserMessageInfo(Tools.getUserMesssageInfo());
		param.setBreakParam(breakParam);

		return param;
	}

	@Override
	public int getRunningCount() {
		// Returns whatever the service's stop() returns; TaskControlService calls this once during
		// onCreate.
		return this.ipcTask.stop();
	}

	@Override
	public int getTaskState(String path, String name) {
		return this.ipcTask.setProxy(path, name);
	}

	@Override
	public boolean startTask(DownloadTaskBase task) {
		IPCTaskInfo info = new IPCTaskInfo();
		// The service fills the info, and applyTaskInfo copies it onto the task before the result
		// code is checked, so task fields are overwritten even when ret is not 0.
		int ret = this.ipcTask.createTaskAlt(buildCreateParam(task), info);
		applyTaskInfo(info, task);
		return handleResultCode(ret, task);
	}

	@Override
	public int getPendingCount() {
		return this.ipcTask.resume();
	}

	@Override
	public boolean pauseTask(DownloadTaskBase task) {
		logger.info("start task = " + task);
		FileUploadTask ufTask = task.getUploadTask();
		int ret;
		// Only these four fields are refreshed from the upload task; the rest of breakParam keeps
		// whatever the last buildCreateParam call set.
		breakParam.setTaskIcon(ufTask.getIcon());
		breakParam.setStatus(ufTask.getSong().getOnlineSong().getVisible());
		breakParam.setTaskTag(ufTask.getTag());
		breakParam.setTaskSource(ufTask.getSource());
		ret = this.ipcTask.setBreakParam(task.getTaskId(), breakParam);
		return handleResultCode(ret, task);
	}

	@Override
	public boolean resumeTask(DownloadTaskBase task) {
		return handleResultCode(this.ipcTask.getTaskError(task.getTaskId()),
				task);
	}

	@Override
	public boolean cancelTask(DownloadTaskBase task) {
		return handleResultCode(this.ipcTask.getTaskPriority(task.getTaskId()),
				task);
	}

	@Override
	public boolean removeTask(DownloadTaskBase task) {
		IPCTaskInfo info = new IPCTaskInfo();
		fillTaskInfo(task, info);
		int ret = this.ipcTask.queryTaskDetail(info);
		applyTaskInfo(info, task);
		return handleResultCode(ret, task);
	}
}
