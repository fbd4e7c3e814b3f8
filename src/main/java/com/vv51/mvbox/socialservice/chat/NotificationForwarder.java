/*
 * Wraps one NotificationDisplayer created from the given context and forwards each
 * NotificationListener call to it unchanged. Enable, silent, connect and retry settings and all
 * notifications therefore act on the displayer.
 */
package com.vv51.mvbox.socialservice.chat;

import android.content.Context;

import com.vv51.mvbox.notification.module.TaskInfo;
import com.vv51.mvbox.socialservice.NotificationDisplayer;
import com.vv51.mvbox.socialservice.NotificationListener;
import com.vv51.mvbox.socialservice.core.SocialMessage;

/**
 * The main process's notifier: hands every call on to the system notification displayer.
 */
public class NotificationForwarder implements NotificationListener {
    /**
     * Typed as the interface; the concrete displayer is fixed in the constructor and never
     * replaced.
     */
    private final NotificationListener displayer;

    public NotificationForwarder(Context context) {
        this.displayer = new NotificationDisplayer(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        displayer.setEnabled(enabled);
    }

    @Override
    public void setSilent(boolean silent) {
        displayer.setSilent(silent);
    }

    @Override
    public void connect() {
        displayer.connect();
    }

    @Override
    public void disconnect() {
        displayer.disconnect();
    }

    @Override
    public void setRetryCount(int retryCount) {
        displayer.setRetryCount(retryCount);
    }

    @Override
    public void setSocialListener(SocialMessage listener) {
        displayer.setSocialListener(listener);
    }

    @Override
    public void onNotification(TaskInfo taskInfo) {
        // Adds nothing of its own: the displayer alone decides how the task is shown.
        displayer.onNotification(taskInfo);
    }

    @Override
    public void removeNotification(TaskInfo taskInfo) {
        displayer.removeNotification(taskInfo);
    }
}
