/*
 * Routes incoming social payloads either to a NotificationListener, when MainProcessChecker finds
 * the main task running, or to a subprocess SocialManager that parses, syncs and stores them
 * itself. Most entry points query the process checker, which also notifies the
 * ProcessStateListener when main-process state is lost. setProcessListener,
 * setNotificationListener and setUserInfo must run before the message entry points, because those
 * fields are used without null checks. The ResultCode returned tells callers whether the main
 * process or this subprocess handled the data.
 */
package com.vv51.mvbox.socialservice.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.ProcessType;
import com.vv51.mvbox.socialservice.ResultCode;
import com.vv51.mvbox.socialservice.SocialFactory;
import com.vv51.mvbox.socialservice.SocialManager;
import com.vv51.mvbox.util.view.JsonResolver;

public final class SocialMessageProcessor {
    private Logger log = new Logger(getClass().getName());
    private final Context context;
    private NotificationListener notificationListener;
    private boolean hasProcessed = false;
    private final ProcessChecker processChecker;
    private final SocialManager ipcService;
    private IPCUserMessageInfo userInfo;

    public SocialMessageProcessor(Context context2) {
        this.context = context2;
        this.processChecker = new MainProcessChecker(this.context);
        this.ipcService = SocialFactory.getInstance(this.context).createManager(ProcessType.SUBPROCESS);
    }

    public ResultCode updateSubprocess() {
        // Called only for its side effect, which is notifying the process listener if main-process
        // state was lost.
        this.processChecker.isMainProcess();
        this.ipcService.release();
        return ResultCode.NW_UPDATE_SUBPROC;
    }

    public ResultCode handleJsonMessage(String data) {
        this.processChecker.isMainProcess();
        try {
            JSONObject json = JSON.parseObject(data);
            SocialMessage message = new SocialMessage();
            message.fromJson(json);
            // Only messages with a title, content and a non-negative type reach the manager. Parse
            // errors are printed and swallowed, and the result is NW_UPDATE_SUBPROC either way.
            if (!message.isInvalid()) {
                this.ipcService.setListener(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ResultCode.NW_UPDATE_SUBPROC;
    }

    public final void setUserInfo(IPCUserMessageInfo userInfo) {
        this.userInfo = userInfo;
        this.ipcService.addMessage(this.userInfo);
    }

    public final void setProcessListener(ProcessStateListener listener) {
        processChecker.setListener(listener);
    }

    public final void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    public ResultCode processMessageList(String text) {
        int count = 0;
        // When the main process is running and its listener accepts the text, nothing is parsed
        // here, and NW_UPDATE_MAINPROC tells the caller so.
        if (this.processChecker.isMainProcess() &&  this.notificationListener.onMessageNotify(ResultCode.SUCCESS.ordinal(), userInfo.getUserId(), text)) {
            return ResultCode.NW_UPDATE_MAINPROC;
        }

        JSONArray list = JsonResolver.parseJsonArray(text, "msgList", false);
        if (list == null) {
            return ResultCode.ERR_INVALID_DATA;
        }

        int n = list.size();
        this.log.info(("processMessage json array "+n));
        ipcService.pause();
        for (int i = 0; i < n; ++i) {
            // Failed entries are logged and skipped, and sync starts after each success. Example:
            // 3 entries with one failure leave count at 2, log a data error and still return
            // NW_UPDATE_SUBPROC.
            if (ipcService.parseResult(list.getJSONObject(i)) != ResultCode.SUCCESS) {
                this.log.info(("resolve error "+i));
            } else {
                ++count;
                ipcService.startSync();
            }
        }
        this.ipcService.clearUnread();

        if (count != list.size()) {
            this.log.error(("data error count is "+count));
        }
        return ResultCode.NW_UPDATE_SUBPROC;
    }

    public final void startSession() {
        ipcService.addMessage(userInfo);
        processChecker.check();
    }

    public ResultCode handleNotification(String text) {
        ipcService.resume();
        ResultCode result = this.ipcService.parseResultText(text);
        if (result == ResultCode.SUCCESS) {
            if (processChecker.isMainProcess()) {
                log.info("notification main process denamic");
                // An accepted dynamic notification returns early, so stopSync is skipped and sync
                // stays resumed.
                if (this.notificationListener.onDynamicNotify(ResultCode.SUCCESS.ordinal(), this.userInfo.getUserId(), text)) {
                    return ResultCode.NW_UPDATE_SUBPROC;
                }
            }

            ipcService.stopSync();
            result = ResultCode.NW_UPDATE_SUBPROC;
            // Reconnect is skipped on the first successful notification and done on every later
            // one.
            if (hasProcessed) {
                ipcService.reconnect();
            }
            hasProcessed = true;
        }
        // A failed parse returns its own result code unchanged and does not stop sync.
        return result;
    }

    /**
     * Uses the same full mask that ChatSessionServiceImpl applies at logout.
     */
    public void clearNotifications() {
        this.ipcService.setSyncInterval(0xFFFFFFF);
    }

    public long getLatestId() {
        return ipcService.getLastSyncTime();
    }

    public long getOldestId() {
        return this.ipcService.getNextSyncTime();
    }
}
