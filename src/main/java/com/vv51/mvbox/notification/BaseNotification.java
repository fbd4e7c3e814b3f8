/*
 * Builds one Android notification for a subclass. init creates a NotificationCompat.Builder with a
 * fixed small icon and the current time, builds the Notification and looks up the system
 * NotificationManager. It then attaches the createIntent result as a content PendingIntent whose
 * request code is getNotificationId, and finally calls setupBuilder. The sound and vibrate setters
 * edit the built notification's defaults bits, so init must run before them.
 */
package com.vv51.mvbox.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.vv51.mvbox.notification.module.IPCNotificationInfomation;

import net.m618070.k70e43.R;

public abstract class BaseNotification {
    protected NotificationManager notificationManager;

    protected Notification notification;

    protected NotificationCompat.Builder builder;

    protected abstract Intent createIntent();

    public void init(Context context){
        this.context = context;
        builder = new NotificationCompat.Builder(this.context);
        builder.setSmallIcon(R.drawable.notify_vv_logo);
        builder.setWhen(System.currentTimeMillis());
        // Built before setupBuilder runs, so anything setupBuilder puts on builder appears only in
        // a later build().
        notification = builder.build();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        final Intent intent = createIntent();
        if(intent != null){
            notification.contentIntent = PendingIntent.getActivity(this.context, getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        setupBuilder();
    }

    protected abstract void setupBuilder();

    public void setVibrateEnabled(boolean enabled){
        if(enabled){
            // Example: if defaults holds DEFAULT_SOUND, enabling gives both bits; disabling later
            // clears only the vibrate bit and leaves sound set.
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        } else {
            notification.defaults &= ~Notification.DEFAULT_VIBRATE;
        }
    }

    public void setSoundEnabled(boolean enabled){
        if(enabled){
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else {
            notification.defaults &= ~Notification.DEFAULT_SOUND;
        }
    }

    public abstract int getNotificationId();
    public abstract void update(IPCNotificationInfomation infomation);
    protected Context context;
}
