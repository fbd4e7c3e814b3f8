/*
 * Coordinates upload tasks: public calls keep tasks in taskMap, check the network and storage,
 * hand the tasks to TaskStateControl and save them through dataService. A handler on the main
 * looper runs TaskMessageCallback. Starting or restarting a task schedules message 1, which keeps
 * polling the running queue until it reports no work. Network events and the prompt callback write
 * networkEnabled and enabled, and startTask and restartTask read these to decide whether to run a
 * task or only mark it. initServices reads taskStore, which setServiceFactory assigns.
 */
package com.vv51.mvbox.net.task.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.FileUploadTask;
import com.vv51.mvbox.module.SemiWorkInfo;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.net.task.TaskBase;
import com.vv51.mvbox.devicestate.NetStateCallback;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.m618070.k70e43.R;

public class TaskControlService extends TaskBase implements TaskManager, ServiceFactoryAware {
	public Logger logger = new Logger(getClass().getName());

	/**
	 * Set by onDestory; it stops message handling and state refreshes, and initServices resets it.
	 */
	boolean destroyed = false;
	/**
	 * Written by the network listeners; while false, checkNetworkAllowed fails every non-null task
	 * with state code 8.
	 */
	boolean networkEnabled = true;
	protected TaskStateControl taskStateControl = null;
	protected EventCenter netStateManager = null;
	protected final Handler.Callback messageCallback = new TaskMessageCallback(this);

	final NetStateCallback netPromptListener = new PromptStateListener(this);
	private final EventListener netEventListener = new NetStateEventListener(this);

	/**
	 * Looks at saved ready tasks of extra file type 1 that have an av id. If the semi-finished
	 * work has no usable id of its own, the av id is moved into it. A task whose work is missing,
	 * or whose av id is not a number, is instead re-added to the recent items.
	 */
	private void recoverTasks() {
		List<DownloadTaskBase> tasks = fileService.getAllPairs();
		List<DownloadTaskBase> unknownTasks = new ArrayList<DownloadTaskBase>();
		List<DownloadTaskBase> needUpdateTasks = new ArrayList<DownloadTaskBase>();
		String avId;
		String semiId;
		SemiWorkInfo workInfo;
		for (DownloadTaskBase task : tasks) {
			if (task.isReady()) {
				SongItem songItem = task.getSong().getOnlineSong();
				if (songItem.getExFileType() == 1) {
					avId = songItem.getAvId();
					if (!StringUtils2.isEmpty(avId)) {
						workInfo = songItem.getIntermediateWorks();
						if (workInfo != null) {
							// String.valueOf on a null id gives the text "null", which is why that
							// text is treated like an empty id below.
							semiId = String.valueOf(workInfo.getSemiAvId());
							// A distinct real id is kept as it is, e.g. avId "12" with semiId
							// "34"; a semiId of "0", "null", empty or "12" lets the move happen.
							if (!StringUtils2.isEmpty(semiId) && !"0".equals(semiId) && !"null".equals(semiId) && !avId.equals(semiId)) {
								continue;
							}
							// move the av id over to the semi-finished work
							try {
								workInfo.setSemiAvId(Long.valueOf(avId));
								songItem.setAvId("");
								needUpdateTasks.add(task);
								continue;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Reached when the work is null or when the av id could not be parsed as a
						// long.
						unknownTasks.add(task);
					}
				}
			}
		}

		if (needUpdateTasks.size() > 0) {
			dataService.removeRecentItems(tasks);
		}
		if (unknownTasks.size() > 0) {
			dataService.addRecentItems(unknownTasks);
		}
	}

	/**
	 * Pauses each waiting task still in state 1 and each pending task still in state 0, marking
	 * each one state 3 with code 8. The returned count tells the network listener whether a prompt
	 * is worth showing.
	 */
	final int cancelPendingTasks() {
		int cancelCount = 0;
		// iterate over copies: pausing a task moves it out of the state lists
		List listWaitStart = new ArrayList<String>(this.taskStateControl.getWaitingList());
		Iterator iterator = listWaitStart.iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			DownloadTaskBase task = (DownloadTaskBase) this.taskMap.get(key);
			if ((task != null) && (task.getState() == 1)) {
				pauseTask(key);
				task.setState(3);
				task.setStateCode(8);
				cancelCount++;
			}

		}

		List listStarted = new ArrayList<String>(this.taskStateControl.getPendingList());
		iterator = listStarted.iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			DownloadTaskBase task = (DownloadTaskBase) this.taskMap.get(key);
			if ((task != null) && (task.getState() == 0)) {
				pauseTask(key);
				task.setState(3);
				task.setStateCode(8);
				cancelCount++;
			}

		}

		return cancelCount;
	}

	/**
	 * Fails the task with code 8 when the network is off, or with code 11 when storage is not
	 * mounted, and shows a toast if there is a context. A null task always passes.
	 */
	private boolean checkNetworkAllowed(DownloadTaskBase task) {
		if ((!this.networkEnabled) && (task != null)) {
			task.setState(3);
			task.setStateCode(8);
			if (this.context != null) {
				ToastUtils.showToast(context,context.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
			} else
				logger.error("mContext is null");

		} else if ((this.dispatcher != null) && (!this.dispatcher.isStorageMounted())
				&& (task != null)) {
			task.setState(3);
			task.setStateCode(11);
			if (this.context != null) {
				ToastUtils.showToast(context,context.getString(R.string.download_error_sd_NOTUSE), Toast.LENGTH_SHORT);
			} else
				logger.error("mContext is null");

		} else {
			return true;
		}
		return false;
	}

	@Override
	protected void initServices() {
		super.initServices();
		destroyed = false;
		// Callbacks run on the main thread. Because taskControl and taskStateControl are rebuilt
		// on every init, the state queues start empty.
		this.handler = new Handler(Looper.getMainLooper(), this.messageCallback);
		this.taskControl = new IpcTaskClient(host);
		this.taskStateControl = new TaskStateControl(host);

		ConfigSource config = taskStore.getService(ConfigSource.class);
		FileUploadTask.setFixedValue(config.getUploadKey());
		FileUploadTask.setFixedKey(config.getUploadConfig());
	}

	@Override
	public boolean pauseTask(String songNames) {
		String songName = songNames;
		DownloadTaskBase task = (DownloadTaskBase) this.taskMap.get(songName);
		// False only when the name is unknown, since TaskStateControl.pauseTask returns true in
		// every case.
		if ((task == null) || (!this.taskStateControl.pauseTask(task))) {
			return false;
		}
		this.dataService.hasRecent(task);

		return true;
	}

	@Override
	public boolean restartTask(String name, DownloadTaskBase item) {
		DownloadTaskBase task = (DownloadTaskBase) this.taskMap.get(name);
		// Icon, source, tag and visibility from item overwrite the stored task's values before it
		// is restarted; a null item leaves them as they are.
		if ((item != null) && (task != null)) {
			task.getUploadTask().setIcon(item.getUploadTask().getIcon());
			task.getUploadTask().setSource(item.getUploadTask().getSource());
			task.getUploadTask().setTag(item.getUploadTask().getTag());
			task.getSong().getOnlineSong()
					.setVisible(item.getSong().getOnlineSong().getVisible());
		}
		if (task != null) {
			// While the service is disabled, a task not in state 6 is only marked state 2 and
			// bound, and the call reports success.
			if ((!this.enabled) && (task.getState() != 6)) {
				task.setState(2);
				bindTask(task);
				return true;
			}
			// A failed check also returns true here: the task already holds state 3 and its code,
			// and it is saved like a started task. The 500 ms message 1 starts the polling loop.
			if ((!checkNetworkAllowed(task))
					|| (this.taskStateControl.startTask(task))) {
				logger.debug("start task ok handle,name --> " + task.getTaskId()
						+ "," + task.getSongName());
				this.dataService.hasRecent(task);
				this.handler.sendEmptyMessageDelayed(1, 500L);
				return true;
			}
		}
		return false;

	}

	@Override
	public boolean removeTask(String name, boolean removeThisFile) {
		String songName = name;
		DownloadTaskBase task = (DownloadTaskBase) this.taskMap.get(songName);
		// An unknown name still has its stored record removed, through a placeholder task that
		// carries only the file name.
		if (task == null) {
			task = new FileUploadTask();
			task.getSong().setFileName(songName);
			this.fileService.removeRecord(task);
		}

		if (!this.taskStateControl.removeTask(task, removeThisFile))
			return false;
		this.taskMap.remove(songName);
		this.dataService.isRecentSaved(task);
		deleteTaskFiles(task.getSong());
		return true;
	}

	@Override
	public boolean startTask(DownloadTaskBase item) {
		if ((!this.enabled) && (item.getState() != 6)) {
			item.setState(2);
			bindTask(item);
			return true;
		}

		String songName = item.getSongName();
		// pending is false only when both checks pass and TaskStateControl refuses the task. A
		// failed network or storage check still returns true, with the task marked failed. In
		// every case past the disabled shortcut, the task is saved and entered in taskMap under
		// its song name.
		boolean pending = true;
		if (!checkNetworkAllowed(item)) {
			pending = true;
		} else if (this.taskStateControl.addTask(item)) {
			pending = true;
		} else {
			pending = false;
		}
		this.dataService.hasRecent(item);
		this.taskMap.put(songName, item);

		if (pending) {
			this.handler.sendEmptyMessageDelayed(1, 500L);
		}
		return pending;

	}

	@Override
	public DownloadTaskBase getTask(String songname) {
		return (DownloadTaskBase) this.taskMap.get(songname);
	}

	/**
	 * Handles message 2. States 0, 2 and 6 are queried from the service and saved on success, and
	 * state 1 is only saved. A failed query, or any other state, resets the task to state 0.
	 */
	public void refreshTaskState(DownloadTaskBase task) {
		if ((this.destroyed) || (task == null)) {
			return;
		}
		int state = task.getState();
		logger.info("refreshQuery task state " + state);
		if (((state == 0) || (state == 2) || (state == 6))
				&& (this.taskStateControl.queryTaskState(task))) {
			this.dataService.hasRecent(task);
			return;
		}
		if (state == 1) {
			this.dataService.hasRecent(task);
			return;
		}
		task.setState(0);
	}

	@Override
	public void onCreate() {
		initServices();
		// Services and the client must exist before these two calls, which is why initServices
		// runs first.
		this.taskControl.getRunningCount();
		recoverTasks();
	}

	@Override
	public void onDestory() {
		// The guard makes onSave and the client's getPendingCount run only once even if onDestory
		// is called again; the listener removal has its own null check.
		if (!this.destroyed) {
			this.destroyed = true;
			onSave();
			this.taskControl.getPendingCount();
		}
		if (netStateManager != null) {
			netStateManager.removeListener(netEventListener);
			netStateManager = null;
		}
	}

	@Override
	public void onSave() {

	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void setServiceFactory(ServiceFactory store) {
		taskStore = store;
		dispatcher = (NetworkChecker) taskStore
				.getService(NetworkChecker.class);
		netStateManager = (EventCenter) taskStore
				.getService(EventCenter.class);
		// This registration is undone in onDestory.
		netStateManager.addListener(EventType.eNetStateChanged, netEventListener);
	}
}
