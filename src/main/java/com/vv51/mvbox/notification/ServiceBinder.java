/*
 * Binder that carries a reference to the notification service for callers holding the binder.
 */
package com.vv51.mvbox.notification;

import android.os.Binder;

public class ServiceBinder extends Binder{
    final NotificationMgrImpl.NotificationService service;

    public ServiceBinder(NotificationMgrImpl.NotificationService service) {
        this.service = service;
    }
}
