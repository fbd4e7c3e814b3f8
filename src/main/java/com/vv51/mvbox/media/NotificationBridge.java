/*
 * Takes notification requests from other processes and hands them to NotificationCenter, building
 * its builders once on first use. startNotification defers the work to a Handler, while
 * updateNotification dispatches on the calling binder thread.
 */
package com.vv51.mvbox.media;

import android.app.NotificationManager;
import android.app.Service;
import android.os.Handler;

import com.vv51.mvbox.notification.NotificationCenter;
import com.vv51.mvbox.notification.NotificationManagerStub;
import com.vv51.mvbox.notification.module.IPCNotificationInfomation;

/**
 * Binder stub hosted by SupportService that forwards notification requests to
 * the NotificationCenter.
 */
class NotificationBridge extends NotificationManagerStub {

    final SupportService service;

    private boolean enabled = true;
    /**
     * Built without a Looper argument, so messages run on the looper of the thread that constructs
     * this bridge.
     */
    private final Handler handler = new Handler(new NotificationCallback(this));

    private boolean buildersReady = false;

    NotificationBridge(SupportService service) {
        this.service = service;
    }

    /** The builders read the app's config, so they are set up on first use, not with the service. */
    private synchronized void ensureBuilders() {
        if (!buildersReady) {
            // The flag is set before initBuilders runs, so a failed init is not retried on later
            // calls.
            buildersReady = true;
            NotificationCenter.getInstance().initBuilders(service);
        }
    }

    @Override
    public void cancelPlayerNotification() {
        NotificationCenter.getInstance().initBuilders(service);
    }

    @Override
    public void startNotification(IPCNotificationInfomation info) {
        ensureBuilders();
        this.handler.sendMessage(this.handler.obtainMessage(0, info));
    }

    @Override
    public void cancelAllNotifications() {
        NotificationManager manager = (NotificationManager) this.service
                .getSystemService(Service.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, not only the player's.
        manager.cancelAll();
    }

	@Override
	public void updateNotification(IPCNotificationInfomation info) {
        ensureBuilders();
        NotificationCenter.getInstance().dispatch(info);
	}

}
