/*
 * Tracks, through RunningStateChecker, whether the task com.vv51.mvbox is running and reports each
 * change of that state to a ProcessStateListener. setListener must be called before check or
 * isMainProcess, because both call the listener without a null check.
 */
package com.vv51.mvbox.socialservice.core;

import android.content.Context;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.RunningStateChecker;

final class MainProcessChecker implements ProcessChecker {
    private final Logger log = new Logger(getClass().getName());
    private final Context context;
    private ProcessStateListener listener;
    private volatile boolean mainProcess = false;
    private final RunningStateChecker processUtil;

    public MainProcessChecker(Context context) {
        this.context = context;
        this.processUtil = RunningStateChecker.getInstance(this.context);
    }

    @Override
    public final void setListener(ProcessStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isMainProcess() {
        // The task check runs only while mainProcess is true; if it fails, the flag drops and the
        // listener is notified with false once.
        boolean result = this.mainProcess && this.processUtil.isTaskRunning("com.vv51.mvbox");
        if (result) {
            this.log.debug("check result is mainprocess");
        } else {
            this.log.debug("check result is subprocess");
            if (this.mainProcess) {
                this.mainProcess = false;
                this.listener.onProcessChanged(this.mainProcess);
            }
        }
        return result;
    }

    @Override
    public void check() {
        if (!this.mainProcess) {
            // Setting the flag first makes isMainProcess run the task check. If it fails, the
            // listener hears false from there; otherwise it hears true from here.
            this.mainProcess = true;
            this.mainProcess = isMainProcess();
            if (this.mainProcess) {
                this.log.info("main process run");
                this.listener.onProcessChanged(this.mainProcess);
            }
        }
    }
}
