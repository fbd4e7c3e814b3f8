/*
 * Schedules downloads with at most one running at a time, keeping each task's play URL in the
 * queue indexed by its state. A new task runs at once, takes the slot from a lower-priority
 * running task, or waits in a priority-ordered queue. State read back from the TaskControl moves
 * URLs between queues and drives toasts, statistics, notifications and a downloaded event. Handler
 * message what 0 carries a URL to start; what 2 carries a task to refresh. Public methods lock
 * this instance, and private helpers assume that lock is held.
 */
package com.vv51.mvbox.net.task.download;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.MediaTools;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.event.ModuleEventData;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.net.task.TaskControl;
import com.vv51.mvbox.net.task.TaskHost;
import com.vv51.mvbox.notification.NotificationView;
import com.vv51.mvbox.notification.module.LegacyProgressInfo;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.m618070.k70e43.R;

public class DownloadStateControl {
	private static Logger log = new Logger("DownloadStateControl");

	/**
	 * number of threads that are currently downloading. If it reaches 1, then
	 * no more downloading should occur until this reduces.
	 */
	private int startingCount = 0;

	private final TaskHost taskHost;
	/**
	 * Seven lists let any state from 0 to 6 index one; a task's URL belongs in
	 * queues.get(task.getState()), where 0 is the loading list, 1 the waiting list and 3 the
	 * failed list.
	 */
	private List<List<String>> queues = new Vector<List<String>>();
	/**
	 * startTask uses retryChecker only for a task that already has a remote id other than -1;
	 * addTask and id-less tasks use normalChecker.
	 */
	private StartChecker normalChecker = new CheckedStartChecker(this);
	private StartChecker retryChecker = new SimpleStartChecker(this);

	public DownloadStateControl(final TaskHost taskHost) {
		this.taskHost = taskHost;
		for (int i = 0; i < 7; i++) {
			queues.add(new Vector<String>());
		}
	}

	private DownloadTaskBase getTask(String playUrl) {
		return taskHost.getTaskMap().get(playUrl);
	}

	private void moveTask(int state_src, int state_dst, String playUrl) {
		queues.get(state_dst).add(playUrl);
		removeFromQueue(playUrl, queues.get(state_src));
	}

	private void sendMessage(Message msg) {
		taskHost.getHandler().sendMessage(msg);
	}

	/**
	 * this should be only called when the corresponding mutex is locked
	 * 
	 */

	// func 将任务插入待下载队列中
	private void insertWaitTask(MediaFile record) {
		// Counts the waiting entries with priority at least the new one, so equal priorities keep
		// arrival order. Example: for priorities 5, 5, 2, a new 5 gives count 2 and lands before
		// the 2. Each waiting URL must still be in the task map, because its task is read with no
		// null check.
		List<String> queue = queues.get(1);
		int count = 0;
		for (String waitingPlayUrl : queue) {
			DownloadTaskBase t = getTask(waitingPlayUrl);
			MediaFile waitingRecord = t.getRecord();
			if (waitingRecord.getPriority() < record.getPriority()) {
				break;
			}
			count++;
		}
		queue.add(count, record.getPlayUrl());
	}

	private void removeFromQueue(String playUrl, List<String> queue) {
		for (Iterator<String> it = queue.iterator(); it.hasNext();) {
			String urlString = it.next();
			if (urlString.equals(playUrl)) {
				it.remove();
				break;
			}
		}
	}

	/**
	 * Re-posts a refresh for each loading task and prunes URLs whose task has left the host's map,
	 * then may post one waiting start. The result counts the messages posted: 2 loading tasks plus
	 * a start give 3.
	 */
	public synchronized int refreshLoadList() {
		List<String> queue = queues.get(0);
		int count = 0;
		for (Iterator<String> it = queue.iterator(); it.hasNext();) {
			String playUrl = it.next();
			DownloadTaskBase task = getTask(playUrl);
			if (task != null) {
				sendLoadedTask(task);
				count++;
			} else {
				it.remove();
			}
		}
		log.debug("refresh ok load list size --> " + count);
		int n = startNextWaitTask();
		return n + count;
	}

	// func 开启下一个任务(延迟性质),从待下载队列中取出任务开始执行
	private int startNextWaitTask() {
		int count = 0;
		List<String> queue = queues.get(1);
		// Only the head is taken, which is the highest-priority entry given insertWaitTask's
		// order. The URL is posted, but startingCount and the task's state stay unchanged.
		if (startingCount >= 1 || queue.isEmpty()) {
			return count;
		}
		String playUrl = queue.get(0);
		removeFromQueue(playUrl, queue);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = playUrl;
		log.debug("sendWaitTask url --> " + playUrl);
		sendMessage(msg);
		count++;
		return count;
	}

	/**
	 * The first pass removes tasks not in state 0, and the second removes the rest, so loading
	 * tasks are cancelled last. removeTaskFile always returns true, so every task leaves the given
	 * list and appears in the result; that list must allow iterator removal.
	 */
	public List<DownloadTaskBase> extractTasks(List<DownloadTaskBase> tasks, boolean removeFile) {
		List<DownloadTaskBase> removedTasks = new ArrayList<DownloadTaskBase>();
		for (Iterator<DownloadTaskBase> it = tasks.iterator(); it.hasNext();) {
			DownloadTaskBase task = it.next();
			if (task.getState() == 0) {
				continue;
			}
			if (removeTaskFile(task, removeFile)) {
				it.remove();
				removedTasks.add(task);
			}
		}

		for (Iterator<DownloadTaskBase> it = tasks.iterator(); it.hasNext();) {
			DownloadTaskBase task = it.next();
			if (removeTaskFile(task, removeFile)) {
				it.remove();
				removedTasks.add(task);
			}
		}
		return removedTasks;
	}

	public synchronized boolean addTask(DownloadTaskBase task) {
		boolean normal = startTaskWithChecker(task, normalChecker);
		return normal;
	}

	// addTask-->startTaskWithChecker-->
	public synchronized boolean startTaskWithChecker(DownloadTaskBase task, StartChecker checker) {
		String playUrl = task.getPlayUrl();
		MediaFile m = task.getRecord();
		List<String> loadingQueue = queues.get(0);
		List<String> errorQueue = queues.get(3);
		int count = 0;

		// 找到第一个优先级低于当前任务的加载中任务,插在它前面
		for (Iterator<String> it = loadingQueue.iterator(); it.hasNext();) {
			String runningPlayUrl = it.next();
			DownloadTaskBase runningTask = getTask(runningPlayUrl);
			MediaFile r = runningTask.getRecord();
			// Example: with A running at priority 2 and the slot taken, adding B at priority 5
			// meets A here. The last loading task, A, is demoted to waiting, and on success B goes
			// in at index 0.
			if (r.getPriority() < m.getPriority()) {
				if (startingCount >= 1) {
					// 将最后一个加载中的任务改回等待状态
					int sz = loadingQueue.size();
					// The slot is already taken, so the last loading entry goes back to waiting
					// and the new task takes its place without startingCount rising.
					DownloadTaskBase t = getTask(loadingQueue.get(sz - 1));
					loadingQueue.remove(sz - 1);
					t.setState(1);
					getTaskController().resumeTask(t);
					sendLoadedTask(t);
					insertWaitTask(t.getRecord());

				} else {
					startingCount++;
					log.info("m_iStartNum1 " + startingCount);
				}
				boolean status = checker.canStart(task);
				if (status == false) {
					// The slot claimed or taken over above is given back, as nothing runs in it.
					startingCount--;
					task.setState(3);
					// TaskState.FAIL
					errorQueue.add(playUrl);
				} else {
					// The offset stores the start time in milliseconds; updateTaskState subtracts
					// it from the clock to log how long the download ran.
					task.setOffset(System.currentTimeMillis());
					task.setState(0);
					loadingQueue.add(count, playUrl);
					sendLoadedTask(task);
				}
				return status;
			}
			count++;
		}

		// 空闲时直接开始下载,否则插入待下载队列
		if (startingCount < 1) {
			// Reached with a free slot and no lower-priority loading task, so the task starts at
			// the end of the loading list if the checker allows it.
			boolean ret = checker.canStart(task);
			if (ret == false) {
				task.setState(3);
				errorQueue.add(playUrl);
				return false;
			}
			task.setOffset(System.currentTimeMillis());
			startingCount++;
			log.info("m_iStartNum2 " + startingCount);
			task.setState(0);
			loadingQueue.add(playUrl);
			sendLoadedTask(task);
		} else {
			// The slot is busy, so the task waits by priority; true is returned even though
			// nothing has started.
			task.setState(1);
			insertWaitTask(task.getRecord());
		}
		return true;
	}

	public synchronized boolean removeTaskFile(DownloadTaskBase task, boolean removeFile) {
		String playUrl = null;
		int state = task.getState();
		playUrl = task.getPlayUrl();
		switch (state) {
		/* if task is being loaded or waiting, we need to cancel it */
		case 0:
		case 1:
			// A waiting task with id -1 has no remote task, so nothing is cancelled for it.
			if (state == 1 && task.getTaskId() == -1) {
				break;
			}
			if (getTaskController().cancelTask(task)) {
				// Restores the state read before the cancel, so updateTaskState compares it with
				// the state read back and moves the URL.
				task.setState(state);
				updateTaskState(task);
			}
			break;
		default:
			break;
		}
		List<String> queue = queues.get(task.getState());
		removeFromQueue(playUrl, queue);
		if (removeFile) {
			String path = task.getFolder();
			String name = task.getSongName();
			// The file at folder plus song name is deleted only when the controller's getTaskState
			// returns nonzero for that folder and name.
			if (getTaskController().getTaskState(task.getFolder(), name) != 0) {
				log.info("delete file error " + path + " " + name);
				File file = new File(path, name);
				file.delete();
			}
		}
		return true;
	}

	public synchronized List<String> getLoadingTasks() {
		return new ArrayList<String>(queues.get(0));
	}

	public synchronized List<String> getWaitingTasks() {
		return new ArrayList<String>(queues.get(1));
	}

	public synchronized List<String> getFailedTasks() {
		return new ArrayList<String>(queues.get(3));
	}

	// 任务开始
	public synchronized boolean startTask(DownloadTaskBase task) {
		log.debug("start task handle,name,state --> " + task.getTaskId() + "," + task.getSongName() + "," + task.getState());
		String playUrl = task.getPlayUrl();
		int state_src = task.getState();
		// A waiting task always restarts through retryChecker, while states 2 and 3 choose a
		// checker by remote id. A task in any other state is left alone, and true is returned.
		switch (state_src) {
		case 1:
			removeFromQueue(playUrl, queues.get(state_src));
			return startTaskWithChecker(task, retryChecker);
		case 2:
			removeFromQueue(playUrl, queues.get(state_src));
			return task.getTaskId() != -1 ? startTaskWithChecker(task, retryChecker) : startTaskWithChecker(task,
					normalChecker);
		case 3:

			switch (task.getStateCode()) {
			// State code 7 resets the remote id to -1, so the task always restarts through
			// normalChecker.
			case 7:
				task.setTaskId(-1);
				removeFromQueue(playUrl, queues.get(state_src));
				return task.getTaskId() != -1 ? startTaskWithChecker(task, retryChecker) : startTaskWithChecker(task,
						normalChecker);

			default:
				removeFromQueue(playUrl, queues.get(state_src));
				return task.getTaskId() != -1 ? startTaskWithChecker(task, retryChecker) : startTaskWithChecker(task,
						normalChecker);
			}
		default:
			break;

		}
		return true;
	}

	// 切换任务状态(播放和下载)
	public synchronized boolean changeTaskState(DownloadTaskBase task) {
		int state_src = task.getState();
		// A waiting task moves to state 2 and that queue. A loading task is passed to the
		// controller's resumeTask, and on success the load list is refreshed.
		switch (state_src) {
		case 1:
			task.setState(2);
			moveTask(state_src, 2, task.getPlayUrl());
			sendLoadedTask(task);
			break;
		case 0:
			boolean resumed = getTaskController().resumeTask(task);
			if (resumed) {
				refreshLoadList();
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void sendLoadedTask(DownloadTaskBase task) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = task;
		sendMessage(msg);
	}

	/**
	 * Hands a LegacyProgressInfo to NotificationView.hideTask. State 0 sends name, current and
	 * total. States 3 and 4 send "title - file name", and state 3 with code 8 reports state 2. Any
	 * other state hides only when nothing is loading.
	 */
	private void notifyTaskState(DownloadTaskBase task) {
		int state = task.getState();

		NotificationView m = getModuleManager().getService(NotificationView.class);
		LegacyProgressInfo taskInfo = new LegacyProgressInfo();
		taskInfo.setState(state);

		switch (state) {
		case 0:
			log.debug("refreshQuery ok state is TaskState.LOAD");
			taskInfo.setName(task.getSongTitle() + " - " + task.getFileName());
			taskInfo.setCurrent(task.getLastUpdate());
			taskInfo.setTotal(task.getSizeOrOne());
			m.hideTask(taskInfo);
			return;
		case 3:
			int stateCode = task.getStateCode();
			switch (stateCode) {
			case 8:
				taskInfo.setState(2);
				taskInfo.setName("");
				break;

			default:
				taskInfo.setName("");
				break;
			}
			break;
		case 1:
		case 2:
		default:
			log.debug("refreshQuery ok state is default");
			if (queues.get(0).isEmpty()) {
				m.hideTask(taskInfo);
			}
			return;
		case 4:
			break;
		}
		log.debug("refreshQuery ok state is " + state);
		taskInfo.setName(task.getSongTitle() + " - " + task.getFileName());
		m.hideTask(taskInfo);
	}

	private void handleTaskState(DownloadTaskBase task) {
		// Mode 2 tasks leave the host's task map once they are not loading, so refreshLoadList
		// later prunes their URL. For other modes, a notification is sent unless the mode is 1,
		// and a downloaded event is sent at state 4.
		if (task.getMode() == 2) {
			if (task.getState() != 0) {
				taskHost.getTaskMap().remove(task.getPlayUrl());
			}
		} else {
			if (isIdleState(task.getMode())) {
				notifyTaskState(task);
			}

			if (task.getState() == 4) {
				notifyDownloaded(task);
			}

		}
	}

	private void notifyDownloaded(DownloadTaskBase task) {
		ModuleEventData e = new ModuleEventData(task.copySong());
		EventCenter manager = getModuleManager().getService(EventCenter.class);
		manager.dispatchEvent(EventType.eDownloaded, e);
	}

	private boolean isIdleState(int state) {
		return !(state == 1 | state == 2);
	}

	private ServiceFactory getModuleManager() {
		return taskHost.getTaskStore();
	}

	private NetworkChecker getStorage() {
		return taskHost.getDispatcher();
	}

	private Context getAppContext() {
		return taskHost.getContext();
	}

	/**
	 * Lets the controller's removeTask rewrite the task from the remote side, and moves queues
	 * only if the state changed; handleTaskState runs on every call.
	 */
	public synchronized boolean updateTaskState(DownloadTaskBase task) {
		int state_src = task.getState();
		log.info("srcState --> " + state_src);
		getTaskController().removeTask(task);
		int state_dst = task.getState();
		log.info("destState --> " + state_dst);
		if (state_src != state_dst) {
			moveTask(state_src, state_dst, task.getPlayUrl());
			if (state_dst == 3) {
				NetworkChecker storage = getStorage();
				// Code 10 shows a single storage toast, checking mount state first and then space
				// for the task's size. Code 11 is rewritten to 8 when there is no connection.
				switch (task.getStateCode()) {
				case 8:
					ToastUtils.showToast(getAppContext(), getAppContext().getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
					break;
				case 10:
					if (storage.isStorageMounted() == false) {
						ToastUtils.showToast(getAppContext(), getAppContext().getString(R.string.download_error_sd_NOTUSE),
								0);
					} else if (storage.hasEnoughSpace(task.getSizeOrOne()) == false) {
						ToastUtils.showToast(getAppContext(), getAppContext().getString(R.string.download_error_sd_SPACE), Toast.LENGTH_SHORT);
					}
					break;
				case 11:
					if (!getStorage().isConnected()) {
						task.setStateCode(8);
						ToastUtils.showToast(getAppContext(), getAppContext().getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
					}
					break;
				default:
					break;
				}
			} else if (state_dst == 4) {
				SongItem s = task.getSong().getOnlineSong();
				// For songs without an AV id whose ex file type is not 2 and net song type is not
				// 4, the duration is read from the file. Every finished song is then marked
				// native.
				if (!s.hasAvId() && s.getExFileType() != 2 && s.getNetSongType() != 4) {
					MediaTools.getInstance(taskHost.getContext());
					int duration = (int) MediaTools.getDuration(s.getFilePath() + s.getFileName());
					s.setDuration(duration);
				}
				s.setIsNative(1);
			}
			if (state_src == 0) {
				startingCount--;
				log.info("m_iStartNum4 " + startingCount);
				// Leaving state 0 frees the slot. Active failures and completions log a
				// tab-separated line whose second field is getKscSongId for type 0 and otherwise
				// the AV id. Example: offset 1000 and clock 5000 log 4000.
				if ((state_dst == 3 && task.isActive()) || state_dst == 4) {
					SongItem m = task.copySong().getOnlineSong();
					if (m.getExFileType() == 0) {
						StringBuilder sb = new StringBuilder();
						sb.append(m.getExFileType()).append("\t");
						sb.append(m.getKscSongId()).append("\t");
						sb.append(task.getPlayUrl()).append("\t");
						sb.append(task.getState()).append("\t");
						sb.append(task.getSizeOrOne()).append("\t");
						sb.append(System.currentTimeMillis() - task.getOffset()).append("\t");
						sb.append(task.getStateCode()).append("\t");
						getStatistics().logExtra(PlayTag.getValue(), PlayStatEvents.DOWNLOAD_RESULT, sb.toString());
					} else {
						StringBuilder sb = new StringBuilder();
						sb.append(m.getExFileType()).append("\t");
						sb.append(m.getAvId()).append("\t");
						sb.append(task.getPlayUrl()).append("\t");
						sb.append(task.getState()).append("\t");
						sb.append(task.getSizeOrOne()).append("\t");
						sb.append(System.currentTimeMillis() - task.getOffset()).append("\t");
						sb.append(task.getStateCode()).append("\t");
						getStatistics().logExtra(PlayTag.getValue(), PlayStatEvents.DOWNLOAD_RESULT, sb.toString());
					}
				}
			}
		}
		handleTaskState(task);

		return true;
	}

	private StatsReporter getStatistics() {
		return taskHost.getTaskStore().getService(StatsReporter.class);
	}

	final TaskControl getTaskController() {
		return taskHost.getTaskControl();
	}

}
