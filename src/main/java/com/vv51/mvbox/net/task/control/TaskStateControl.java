/*
 * Keeps upload tasks in seven queues of song names, one for each task state from 0 to 6, and uses
 * runningCount to allow at most one running task. A new task either takes the free slot, pre-empts
 * a running task with a lower retry value, or waits in queue 1 sorted by retry. Handler messages
 * drive the rest: refreshPauseList posts message 2 for each running task, which leads to
 * queryTaskState, and when the slot is free it hands the next waiting key to message 0. Queue
 * moves follow the task's state field, so a task's state must match the queue holding its name.
 */
package com.vv51.mvbox.net.task.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.analytics.CodeConstants;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.FileUploadTask;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.task.TaskControl;
import com.vv51.mvbox.net.task.TaskHost;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class TaskStateControl {
	private static Logger logger = new Logger("UploadStateControl");
	private final TaskHost taskHost;
	/**
	 * Count of tasks holding the single running slot; each check compares it with 1. removeTask,
	 * startTask for state 6, and queryTaskState when a task leaves state 0 or 6 release it.
	 */
	private int runningCount = 0;
	/**
	 * Indexed by task state; the constructor creates all seven queues so get(state) works for
	 * states 0 to 6. Queue 0 is returned as the pending list and queue 1 as the waiting list.
	 */
	private List<List<String>> taskQueues = new LinkedList();
	private StartCondition fullCondition = new FullStartCondition(this);
	private StartCondition resumeCondition = new ResumeStartCondition(this);

	public TaskStateControl(TaskHost taskHost) {
		this.taskHost = taskHost;
		for (int i = 0; i < 7; i++) {
			this.taskQueues.add(new LinkedList());
		}
	}

	private DownloadTaskBase findTask(String songName) {
		Map taskMap = this.taskHost.getTaskMap();
		return (DownloadTaskBase) taskMap.get(songName);
	}

	private void moveTask(int oldState, int newState, String songName) {
		this.taskQueues.get(newState).add(songName);
		removeKey(songName, this.taskQueues.get(oldState));
	}

	private void sendMessage(Message msg) {
		if (null == this.taskHost)
			return;
		this.taskHost.getHandler().sendMessage(msg);
	}

	/**
	 * Keeps queue 1 in descending retry order: the name goes before the first entry with a lower
	 * retry and after any equal ones. With retries 5, 3, 3, a new 3 lands at index 3 and a new 4
	 * at index 1. Every key in queue 1 must still resolve in the task map.
	 */
	private void insertSorted(FileUploadTask obj) {
		List destList = this.taskQueues.get(1);
		int index = 0;
		Iterator i$ = destList.iterator();
		while (i$.hasNext()) {
			String key = (String) i$.next();
			FileUploadTask task = findTask(key).getUploadTask();
			if (task.getRetry() < obj.getRetry()) {
				break;
			}
			index++;
		}
		destList.add(index, obj.getSongName());
	}

	/**
	 * Removes only the first matching key; a key that is not present is ignored.
	 */
	private void removeKey(String key, List<String> destList) {
		Iterator i$ = destList.iterator();
		while (i$.hasNext()) {
			String akey = (String) i$.next();
			if (akey.equals(key)) {
				i$.remove();
				break;
			}
		}
	}

	final TaskControl getTaskClient() {
		return this.taskHost.getTaskControl();
	}

	private Handler getHandler() {
		return this.taskHost.getHandler();
	}

	private void notifyTaskUpdate(DownloadTaskBase task) {
		Message notify = getHandler().obtainMessage();
		notify.what = 2;
		notify.obj = task;
		sendMessage(notify);
	}

	/**
	 * Releases the head of queue 1 only when no task holds the running slot. The head is removed
	 * before message 0 is posted so it is not handed out twice. Returns 1 if a message was sent,
	 * otherwise 0.
	 */
	private int startNextWaitTask() {
		int newTask = 0;
		List list = this.taskQueues.get(1);
		if ((this.runningCount < 1) && (!list.isEmpty())) {
			String pendingKey = (String) list.get(0);
			removeKey(pendingKey, list);

			Message msgWaitStart = new Message();
			msgWaitStart.what = 0;
			msgWaitStart.obj = pendingKey;

			logger.debug("sendWaitTask key --> " + pendingKey);
			sendMessage(msgWaitStart);
			newTask = 1;
		}
		return newTask;
	}

	/**
	 * Returns the number of running tasks sent for a state query, plus 1 if a waiting task was
	 * released; TaskMessageCallback keeps polling every 500 ms while this is above 0.
	 */
	public int refreshPauseList() {
		int count = 0;
		List list = this.taskQueues.get(0);
		Iterator i$ = list.iterator();
		while (i$.hasNext()) {
			String key = (String) i$.next();
			DownloadTaskBase task = findTask(key);
			// Names whose task has left the map are dropped from queue 0 here.
			if (task == null) {
				i$.remove();
				continue;
			}
			// A state 6 task stays in queue 0 with its own 2000 ms re-query scheduled by
			// queryTaskState, so it is skipped here.
			if (task.getState() == 6) {
				continue;
			}
			this.notifyTaskUpdate(task);
			count++;
		}
		logger.debug("refresh ok pause list size --> " + count);
		return startNextWaitTask() + count;
	}

	public boolean addTask(DownloadTaskBase task) {
		return addTaskWithCondition(task, this.fullCondition);
	}

	/**
	 * Retry decides precedence in queue 0. The first running entry with a lower retry than the new
	 * task ends the scan. If the slot is taken, the last running entry goes back to queue 1 in
	 * state 1 and is told to resume through the client; otherwise the slot is claimed. Then the
	 * condition decides. Example: running A with retry 2 and the slot taken, plus a new task with
	 * retry 5: A goes to queue 1 and the new task is inserted at index 0.
	 */
	public boolean addTaskWithCondition(DownloadTaskBase task, StartCondition condition) {
		boolean succ = false;
		String songName = task.getSongName();
		FileUploadTask uploadTask = task.getUploadTask();
		List<String> runningList = this.taskQueues.get(0);
		List waitingList = this.taskQueues.get(3);
		int count = 0;
		for (String key : runningList) {
			FileUploadTask obj = findTask(key).getUploadTask();
			if (obj.getRetry() >= uploadTask.getRetry()) {
				count++;
				continue;
			}
			if (this.runningCount >= 1) {
				int poiontToRemove = runningList.size() - 1;
				FileUploadTask lastTask = findTask((String) runningList.get(poiontToRemove)).getUploadTask();
				runningList.remove(poiontToRemove);
				lastTask.setState(1);
				getTaskClient().resumeTask(lastTask);
				insertSorted(lastTask);
				notifyTaskUpdate(lastTask);
			} else {
				this.runningCount += 1;
			}
			if (condition.canStart(task)) {
				task.setOffset(System.currentTimeMillis());
				task.setState(0);
				runningList.add(count, songName);
				notifyTaskUpdate(task);
				succ = true;
			} else {
				this.runningCount -= 1;
				task.setState(3);
				waitingList.add(songName);
			}
			return succ;
		}

		if (this.runningCount < 1) {
			if (condition.canStart(task)) {
				task.setOffset(System.currentTimeMillis());
				this.runningCount += 1;
				task.setState(0);
				runningList.add(songName);
				notifyTaskUpdate(task);
			} else {
				task.setState(3);
				waitingList.add(songName);
				return succ;
			}
		} else {
			// The slot is taken and no entry has a lower retry, so the task waits in queue 1 and
			// the call still reports success.
			task.setState(1);
			insertSorted(task.getUploadTask());
		}
		succ = true;
		return succ;
	}

	/**
	 * Cancels through the client when the task is running (state 0) or waiting with a task id
	 * (state 1). Only state 0 frees the slot, and only if the cancel succeeded. State 6 frees the
	 * slot without a cancel. Always returns true.
	 */
	public boolean removeTask(DownloadTaskBase task, boolean removeFile) {
		int oldState = task.getState();
		String songName = task.getSongName();
		switch (oldState) {
		case 1:
			if (task.getTaskId() == -1)
				break;
		case 0:
			// A task in state 0 gives its slot back only when the cancel succeeds.
			if ((getTaskClient().cancelTask(task)) && (oldState == 0)) {
				this.runningCount -= 1;
			}
			break;
		case 6:
			this.runningCount -= 1;
		}
		List oldList = this.taskQueues.get(oldState);
		removeKey(songName, oldList);
		if (removeFile) {
			String dirPath = task.getFolder();
			String fileName = task.getSongName();
			// A nonzero answer from the client's getTaskState for the folder and name leads to
			// deleting the file locally.
			int state = getTaskClient().getTaskState(dirPath, fileName);
			if (state != 0) {
				logger.info("delete file error " + dirPath + " " + fileName);
				new File(dirPath, fileName).delete();
			}
		}
		return true;
	}

	public List<String> getWaitingList() {
		return this.taskQueues.get(1);
	}

	/**
	 * State 6 first gives back its slot and then takes the state 1 path. For states 1 to 4 the
	 * name leaves its old queue and the task is re-added. A task with an id first tries resending
	 * only its break parameters and then a full create. A task without an id goes straight to a
	 * full create. States 0 and 5 are left alone and report true.
	 */
	public boolean startTask(DownloadTaskBase task) {
		logger.debug("start task handle,name --> " + task.getTaskId() + "," + task.getSongName());
		String songName = task.getSongName();
		int oldState = task.getState();
		boolean succ = true;
		switch (oldState) {
		case 6:
			this.runningCount -= 1;
		case 1:
			removeKey(songName, this.taskQueues.get(oldState));
			if (task.getTaskId() != -1) {
				succ = addTaskWithCondition(task, this.resumeCondition);
				if (!succ)
					succ = addTaskWithCondition(task, this.fullCondition);
			} else {
				succ = addTaskWithCondition(task, this.fullCondition);
			}
			break;
		case 2:
		case 3:
		case 4:
			removeKey(songName, this.taskQueues.get(oldState));
			if (task.getTaskId() != -1) {
				succ = addTaskWithCondition(task, this.resumeCondition);
				if (!succ)
					succ = addTaskWithCondition(task, this.fullCondition);
			} else {
				succ = addTaskWithCondition(task, this.fullCondition);
			}
			break;
		}

		return succ;
	}

	public List<String> getPendingList() {
		return this.taskQueues.get(0);
	}

	/**
	 * A running task is signalled through the client's resumeTask and left in queue 0;
	 * refreshPauseList then queries its state and may release a waiting task. A waiting task moves
	 * to queue 2 in state 2. Always returns true.
	 */
	public boolean pauseTask(DownloadTaskBase task) {
		String songName = task.getSongName();
		int oldState = task.getState();
		boolean succ = false;
		switch (oldState) {
		case 0:
			succ = getTaskClient().resumeTask(task);
			if (succ)
				;
			refreshPauseList();

			break;
		case 1:
			task.setState(2);
			moveTask(oldState, 2, songName);

		}

		return true;
	}

	/**
	 * Fetches the task's details through the client's removeTask, which overwrites the task's
	 * state fields, then brings the queues in line with the new state.
	 */
	public boolean queryTaskState(DownloadTaskBase task) {
		int oldState = task.getState();
		boolean succ = getTaskClient().removeTask(task);
		if (succ) {
			int newState = task.getState();
			logger.info("query src state " + oldState + " dest state " + newState);
			int errCode;
			if (newState == 6) {
				if (task.getStateCode() == 0) {
					// still in progress: query again later
					getHandler().removeMessages(2, task);
					// Removing any earlier message 2 for this task first keeps only one pending
					// query per task.
					getHandler().sendMessageDelayed(getHandler().obtainMessage(2, task), 2000L);
					return true;
				}
				// A state 6 result with a nonzero code is logged as aborted when the task is
				// active, and is then handled as state 3.
				if (task.isActive()) {
					StatsReporter reporter = getReporter();
					reporter.logTimed(PlayTag.getValue(), PlayStatEvents.UPLOAD_STATE, CodeConstants.ABORTED);
					reporter.logExtra(PlayTag.getValue(), PlayStatEvents.UPLOAD_DETAIL, task.getSongName() + "\t" + task.getState() + "\t" + task.getSizeOrOne() + "\t" + (System.currentTimeMillis() - task.getOffset()));
				}

				newState = 3;
				task.setState(newState);
			}
			if (oldState != newState) {
				moveTask(oldState, newState, task.getSongName());
				// Leaving state 0 or 6 releases the running slot.
				if ((oldState == 0) || (oldState == 6)) {
					this.runningCount -= 1;
				}
				// State 4 marks the song native and, if a user is logged in, stamps it with that
				// account's id, nickname and head icon.
				if (newState == 4) {
					task.getSong().getOnlineSong().setIsNative(1);

					LoginService service = taskHost.getTaskStore().getService(LoginService.class);
					if (service.isLoggedIn()) {
						UserInfoManager userInfo = service.getAccountModule();
						task.getSong().getOnlineSong().setUserId(Long.valueOf(userInfo.getVvNum()).longValue());
						task.getSong().getOnlineSong().setNickName(userInfo.getNickName());
						task.getSong().getOnlineSong().setPhoto1(userInfo.getHeadIcon());
						task.getSong().getOnlineSong().setPhotoSmall(userInfo.getHeadIcon());
					}

				} else if (newState == 3) {
					NetworkChecker dispatcher = getNetworkState();
					errCode = task.getStateCode();
					logger.info("query errCode --> " + errCode);
					StatsReporter reporter = getReporter();
					reporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.UPLOAD_STATE, CodeConstants.FAILED, "" + errCode);
					// Code 10 becomes code 8 only when there is no connection; code 11 shows a
					// toast only when storage is not mounted; code 8 always shows a toast.
					switch (errCode) {
					case 10:
						if (!getNetworkState().isConnected()) {
							task.setStateCode(8);
							ToastUtils.showToast(getContext(), getContext().getString(R.string.http_network_failure),
									0);
						}

						break;
					case 11:
						if (!dispatcher.isStorageMounted()) {
							ToastUtils.showToast(getContext(),
									getContext().getString(R.string.download_error_sd_NOTUSE), 0);
						}

						break;
					case 8:
						ToastUtils.showToast(getContext(), getContext().getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
					}

				}

				// A detail line is logged for state 4, or for an active task reaching state 3,
				// unless the old state was 6.
				if ((oldState != 6) && (((newState == 3) && (task.isActive())) || (newState == 4))) {
					StatsReporter reporter = getReporter();
					reporter.logExtra(PlayTag.getValue(), PlayStatEvents.UPLOAD_DETAIL, task.getSongName() + "\t" + task.getState() + "\t" + task.getSizeOrOne() + "\t" + (System.currentTimeMillis() - task.getOffset()) + "\t" + task.getStateCode() + "\t");
				}
			}
		}
		return succ;
	}

	private NetworkChecker getNetworkState() {
		return this.taskHost.getDispatcher();
	}

	private Context getContext() {
		return this.taskHost.getContext();
	}

	private StatsReporter getReporter() {
		return this.taskHost.getTaskStore().getService(StatsReporter.class);
	}

}
