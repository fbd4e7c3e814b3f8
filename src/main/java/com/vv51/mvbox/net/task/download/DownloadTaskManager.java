/*
 * Manages song download tasks on top of DownloadStateControl: tasks live in the inherited taskMap
 * keyed by play URL, and starts and pauses go through downloader. A main-looper Handler driven by
 * MessageCallback refreshes the load list every 500 ms while refreshLoadList reports work. Network
 * changes arrive through NetEventListener. It may ask NetworkChecker for a prompt, whose answer
 * comes back on NetStateListener. Those listeners flip the shared enabled and netOk flags and call
 * the package-private batch methods that mark, reset or restart failed tasks. dispatcher, set in
 * setServiceFactory, must be in place before any start, because checkDownloadEnv calls it.
 */
package com.vv51.mvbox.net.task.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.net.task.TaskBase;
import com.vv51.mvbox.devicestate.NetStateCallback;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.notification.NotificationView;
import com.vv51.mvbox.notification.module.LegacyProgressInfo;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 下载任务管理实现
 */
public class DownloadTaskManager extends TaskBase implements ServiceFactoryAware, DownloadTaskMgr {
    public Logger logger = new Logger("DownloadTaskMgrImpl");
    /**
     * Set by onDestory and cleared by initServices; handleTaskState and MessageCallback check it
     * so no work runs after teardown.
     */
    boolean destroyed = false;
    /**
     * Written by both network listeners; while false, checkDownloadEnv fails every task with code
     * 8 before looking at storage.
     */
    boolean netOk = true;
    protected DownloadStateControl downloader = null;// 任务请求器
    /**
     * Filled by restorePendingTasks and drained in order by resumePendingTasks.
     */
    protected final List<String> pendingIds = new ArrayList<>();// 记录被暂停的任务
    protected EventCenter netStateService = null;// 网络状态侦听服务
    protected Handler.Callback handlerCallback = new MessageCallback(this);
    /**
     * Handed to dispatcher.checkNetwork by NetEventListener so the prompt result comes back here.
     */
    final NetStateCallback netStateListener = new NetStateListener(this);// 侦听网络
    private final EventListener netEventListener = new NetEventListener(this);

    /**
     * True for any value other than 2; startTask passes it the task's mode.
     */
    private boolean isNotPaused(int state) {
        return state != 2;
    }

    /**
     * True for any value other than 1 and 2; the non-short-circuit & gives the same result as &&
     * here, since both sides are plain comparisons.
     */
    private boolean isNotFinished(int state) {
        return (state != 1) & (state != 2);
    }

    /**
     * Returns the downloader's waiting list; callers act only on entries in state 1.
     */
    private List<String> getStoppedIds() {
        return downloader.getWaitingTasks();
    }

    // 获取失败的任务
    private List<String> getErrorIds() {
        return downloader.getFailedTasks();
    }

    /**
     * Returns the downloader's loading list.
     */
    private List<String> getFinishedIds() {
        return downloader.getLoadingTasks();
    }

    // 检查环境，失败时状态置为3并记录失败码
    private boolean checkDownloadEnv(DownloadTaskBase task) {
        // The checks run in order (network, then mount, then space), so a task with no network
        // gets code 8 even if storage is also missing.
        boolean result = false;
        logger.debug("m_bIsNetOk " + netOk);
        if (!netOk) {// 网络不可用
            task.setState(3);
            task.setStateCode(8);
            ToastUtils.showToast(context, context.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
        } else if (!dispatcher.isStorageMounted()) {// 存储空间不可用
            task.setState(3);
            task.setStateCode(10);
            ToastUtils.showToast(context, context.getString(R.string.download_error_sd_NOTUSE), Toast.LENGTH_SHORT);
        } else if ((task.getSizeOrOne() <= 0) || dispatcher.hasEnoughSpace(task.getSizeOrOne())) {
            result = true;
        } else {// 空间不足
            task.setState(3);
            task.setStateCode(10);
            ToastUtils.showToast(context, context.getString(R.string.download_error_sd_SPACE), Toast.LENGTH_SHORT);
        }
        return result;
    }

    /**
     * Start path for tasks already in the map, used by startTask(String) and restartWaitingTasks.
     * A disabled manager only sets state 2 and binds the task, returning true. When
     * checkDownloadEnv returns false the downloader is not called and the else branch still runs,
     * so true is returned with the task in state 3. Only a null task or a refusal from
     * downloader.startTask gives false.
     */
    private boolean startExistingTask(DownloadTaskBase task) {
        boolean result = true;
        if (task == null) {
            result = false;
        } else if (!enabled) {
            task.setState(2);
            bindTask(task);
        } else if (checkDownloadEnv(task) && !downloader.startTask(task)) {
            result = false;
        } else {
            logger.info("start task ok handle,state --> " + task.getTaskId() + "," + task.getState());
            // Tasks whose mode is 2 keep their recent entry.
            if (task.getMode() != 2) {
                dataService.removeRecent(task);
            }
            // Starts the refresh loop in MessageCallback case 1, which keeps requeuing itself
            // while refreshLoadList is nonzero.
            handler.sendEmptyMessageDelayed(1, 500);
        }
        return result;
    }

    // 暂停等待中和下载中的任务，并标记为失败
    final int restartErrorTasks() {
        // Returns how many tasks it marked: waiting tasks in state 1 and loading tasks in state 0
        // are paused, then set to state 3 with code 13. NetEventListener uses a nonzero count to
        // decide whether to ask for a network prompt.
        int result = 0;
        for (String id : getStoppedIds()) {
            DownloadTaskBase task = getTask(id);
            if (task != null && task.getState() == 1) {
                pauseTask(id);
                task.setState(3);
                task.setStateCode(13);
                ++result;
            }
        }
        for (String id : getFinishedIds()) {
            DownloadTaskBase task = getTask(id);
            if (task != null && task.getState() == 0) {
                pauseTask(id);
                task.setState(3);
                task.setStateCode(13);
                ++result;
            }
        }
        return result;
    }

    /**
     * Only failed tasks with code 8 go back to state 2 with code 0; other failure codes are left
     * alone.
     */
    final void resetErrorTasks() {
        for (String id : getErrorIds()) {
            DownloadTaskBase task = getTask(id);
            if (task != null && task.getState() == 3 && task.getStateCode() == 8) {
                task.setState(2);
                task.setStateCode(0);
            }
        }
    }

    // 重启因网络失败的任务
    final void restartWaitingTasks() {
        // Holds the taskMap lock across startExistingTask. startExistingTask does not add or remove entries
        // itself, so iterating the values stays valid.
        synchronized (taskMap) {
            // Scans every entry in taskMap rather than getErrorIds.
            for (DownloadTaskBase task : taskMap.values()) {
                if (task.getState() == 3 && task.getStateCode() == 8) {
                    // The result is ignored; a task that fails checkDownloadEnv again stays in
                    // state 3.
                    startExistingTask(task);
                }
            }
        }
    }

    // 把失败码为13的任务改为网络失败
    final void resetDiskFullTasks() {
        // Turns the code 13 failures made by restartErrorTasks into code 8, which
        // restartWaitingTasks picks up after a later positive prompt.
        for (String id : getErrorIds()) {
            DownloadTaskBase task = getTask(id);
            if (task != null && task.getState() == 3 && task.getStateCode() == 13) {
                task.setState(3);
                task.setStateCode(8);
            }
        }
    }

    @Override
    public int addTasks(List<SongBase> list, boolean force) {
        // Each song with an online version is looked up by play URL. An existing task leaves the
        // map and is handed on; a new MediaFile is handed on only if fileService.deleteRecord
        // returns true. The count is what downloader.extractTasks returns. For example, three
        // songs where one lacks an online song yield at most two tasks.
        int result = 0;
        List<DownloadTaskBase> tasks = new ArrayList<>();
        for (SongBase sb : list) {
            SongItem song = sb.getOnlineSong();
            if (song != null) {
                // This MediaFile only derives the play URL used as the map key.
                DownloadTaskBase key = new MediaFile();
                key.setSong(song);
                String id = key.getPlayUrl();
                synchronized (taskMap) {
                    DownloadTaskBase task = taskMap.get(id);
                    if (task != null) {
                        tasks.add(task);
                        taskMap.remove(id);
                    } else {
                        task = new MediaFile();
                        task.setSong(song);
                        if (fileService.deleteRecord(task)) {
                            tasks.add(task);
                        }
                    }
                }
            }
        }
        List<DownloadTaskBase> news = downloader.extractTasks(tasks, force);
        dataService.notifyAdded(news);
        result = news.size();
        return result;
    }

    @Override
    protected void initServices() {
        // Recreates the handler on the main looper, so MessageCallback runs on the UI thread, and
        // clears destroyed so handleTaskState and the refresh loop work again after onDestory.
        super.initServices();
        destroyed = false;
        handler = new Handler(Looper.getMainLooper(), handlerCallback);
        taskControl = new IpcTaskController(host);
        downloader = new DownloadStateControl(host);
    }

    @Override
    public boolean removeTask(final String id, boolean delFile) {
        // Only when downloader.removeTaskFile succeeds are the recent entry updated, the map entry
        // removed and the song's extra files deleted. An unknown id or a failed file removal
        // returns false and leaves the map unchanged.
        synchronized (taskMap) {
            boolean result = false;
            DownloadTaskBase task = taskMap.get(id);
            if (task != null && downloader.removeTaskFile(task, delFile)) {
                dataService.updateRecent(task);
                taskMap.remove(id);
                // The song's extra files go with the removed task.
                deleteTaskFiles(task.getSong());
                result = true;
            }
            return result;
        }
    }

    // 暂停所有任务并记录下来
    @Override
    public void restorePendingTasks() {
        // Clearing first means a second call forgets ids saved by the first.
        pendingIds.clear();
        for (String id : getStoppedIds()) {
            DownloadTaskBase task = getTask(id);
            if (task != null && task.getState() == 1) {
                pauseTask(id);
                pendingIds.add(id);
            }
        }
        // Every loading id is paused and remembered, whatever its state or pauseTask's result, and
        // each is pushed to the front. For example, waiting [a] and loading [b, c] leave
        // pendingIds as [c, b, a].
        for (String id : getFinishedIds()) {
            pauseTask(id);
            pendingIds.add(0, id);
        }
    }

    @Override
    public boolean pauseTask(String id) {
        // Returns false for an unknown id or when downloader.changeTaskState refuses; on success
        // the recent entry is removed.
        boolean result = false;
        DownloadTaskBase task = getTask(id);
        if (task != null && downloader.changeTaskState(task)) {// 暂停正在下载的任务
            dataService.removeRecent(task);
            result = true;
        }
        return result;
    }

    @Override
    public DownloadTaskBase getTask(String id) {
        synchronized (taskMap) {
            return taskMap.get(id);
        }
    }

    // 重启暂停的任务
    @Override
    public void resumePendingTasks() {
        // Restarts in list order through startExistingTask; ids no longer in the map give false
        // and are skipped. The list is cleared even when starts fail, so those ids are not
        // retried.
        for (String id : pendingIds) {
            startTask(id);
        }
        pendingIds.clear();
    }

    @Override
    public void onCreate() {
        initServices();
        taskControl.getRunningCount();
    }

    @Override
    public void onDestory() {
        // The flag makes teardown run once; repeat calls do nothing until initServices clears it.
        if (!destroyed) {
            destroyed = true;
            if (netStateService != null) {
                netStateService.removeListener(netEventListener);
            }
            onSave();
            taskControl.getPendingCount();
        }
    }

    @Override
    public void onSave() {
    }

    @Override
    public boolean startTask(DownloadTaskBase task) {
        // Unlike startExistingTask, this stores the task under its play URL even when the
        // environment check fails.
        boolean result = true;
        if (!enabled) {
            task.setState(2);
            bindTask(task);
        } else {
            // The map key here is the play URL, the same key addTasks looks tasks up by.
            String id = task.getPlayUrl();
            // 下载条件不满足或添加成功
            boolean accepted = !checkDownloadEnv(task) || downloader.addTask(task);
            // A failed environment check leaves accepted true, so the task is stored, shown and
            // refreshed while already in state 3. Only a downloader refusal returns false.
            boolean notPaused = isNotPaused(task.getMode());
            synchronized (taskMap) {
                // For modes other than 2 and a new key, removeRecent is tried first and addRecent
                // runs only if nothing was removed; a key already in the map just removes the
                // recent entry.
                if (notPaused) {
                    if (taskMap.get(id) == null) {
                        if (!dataService.removeRecent(task)) {
                            dataService.addRecent(task);
                        }
                    } else {
                        dataService.removeRecent(task);
                    }
                }
                // Overwrites any earlier task under the same URL.
                taskMap.put(id, task);
            }
            if (accepted) {
                // 显示进度条
                if (isNotFinished(task.getMode())) {
                    // taskStore comes from setServiceFactory, which must have run before this
                    // point.
                    final NotificationView service = taskStore.getService(NotificationView.class);
                    LegacyProgressInfo info = new LegacyProgressInfo();
                    info.setName(task.getSongTitle());
                    info.setState(task.getState());
                    service.showTask(info);
                }
                handler.sendEmptyMessageDelayed(1, 500);
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean startTask(String id) {
        // An unknown id gives null, which startExistingTask turns into false.
        return startExistingTask(getTask(id));
    }

    // 更新状态到data
    public void handleTaskState(DownloadTaskBase task) {
        // Reached from MessageCallback case 2 with the message object.
        if (destroyed || task == null) {
            return;
        }
        int state = task.getState();
        // For states 0 and 2 the recent entry goes only if downloader.updateTaskState returns
        // true; for state 1 it always goes; any other state, such as 3, leaves it.
        if ((state == 0 || state == 2) ? downloader.updateTaskState(task) : state == 1) {
            dataService.removeRecent(task);
        }
    }

    @Override
    public boolean checkTask(DownloadTaskBase task) {
        // Uses the same fileService.deleteRecord test that addTasks applies to new songs.
        return fileService.deleteRecord(task);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory store) {
        taskStore = store;
        // The dispatcher obtained here is what checkDownloadEnv and NetEventListener call.
        dispatcher = taskStore.getService(NetworkChecker.class);
        // 监听网络
        netStateService = taskStore.getService(EventCenter.class);
        // onDestory removes this listener again.
        netStateService.addListener(EventType.eNetStateChanged, netEventListener);
    }
}
