/*
 * Shows download progress and completion in the status bar using two notifications: a progress one
 * with its own builder and layout, and a completion one. setupBuilder prepares both notifications,
 * the click intent and the format strings, and it must run before update, since updateProgress
 * uses those fields without null checks. update receives an IPC envelope, unwraps a
 * ProgressPayload and forwards it to updateProgress. There, the payload's own state picks the
 * action: redraw progress, show an error, post a completion, or cancel everything.
 */
package com.vv51.mvbox.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.my.recentlymusic.DownloadActivity;
import com.vv51.mvbox.notification.module.IPCNotificationInfomation;
import com.vv51.mvbox.notification.module.ProgressPayload;

import net.m618070.k70e43.R;

public class DownloadNotification extends BaseNotification {

    private static final Logger logger = new Logger("NotificationOfTaskMgr");

    /**
     * Pattern strings loaded from resources in setupBuilder and applied with String.format; the
     * two titles take the task name and completeContent takes the completion count.
     */
    private String loadingTitle;
    private String completeTitle;
    private String completeContent;
    private String errorText;
    /**
     * Separate ids let the progress notification be cancelled or replaced without touching the
     * completion notification, and the reverse.
     */
    private final int completeNotifyId = 2;
    private final int progressNotifyId = 6;
    /**
     * Incremented once per completed download and never reset in this class, so the completion
     * text shows a running total for the object's lifetime.
     */
    private int completedCount = 0;
    private Notification progressNotification;

    public DownloadNotification(){
    }

    /**
     * Dispatches on the payload state. 0 means in progress, 3 means error and 4 means complete;
     * any other value cancels both notifications.
     */
    private void updateProgress(ProgressPayload progressInfo){
        switch(progressInfo.getState()){
            case 0:{
                progressNotification.contentView.setViewVisibility(R.id.notifi_task_complete, View.GONE);
                progressNotification.contentView.setViewVisibility(R.id.notifi_task_name, View.VISIBLE);
                progressNotification.contentView.setViewVisibility(R.id.notifi_task_progress, View.VISIBLE);
                progressNotification.contentView.setTextViewText(R.id.notifi_task_name, String.format(loadingTitle, progressInfo.getName()));
                // The bar runs from 0 to 10000 so fractions keep precision; current 2500 of total
                // 10000 gives 0.25 * 10000 = 2500. With total 0 the double division yields NaN or
                // Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                int step = 10000;
                int current = (int)(( (double)progressInfo.getCurrent() / (double)progressInfo.getTotal() ) * step);
                progressNotification.contentView.setProgressBar(R.id.notifi_task_progress, step, current, false);
                notificationManager.notify(progressNotifyId, progressNotification);
                break;
            }
            case 4:{
                // The progress notification is removed first, so a finished task leaves only the
                // completion notification visible.
                notificationManager.cancel(progressNotifyId);

                notification.contentView.setTextViewText(R.id.notifi_task_name, String.format(completeTitle, progressInfo.getName()));
                ++completedCount;
                notification.contentView.setTextViewText(R.id.notifi_task_complete, String.format(completeContent, completedCount));
                notificationManager.notify(completeNotifyId, notification);
                break;
            }
            case 3:{
                // The error reuses the progress notification and its id, so it replaces the bar in
                // place; the progress bar is hidden and the complete text view holds the error
                // message.
                progressNotification.contentView.setViewVisibility(R.id.notifi_task_progress, View.GONE);
                progressNotification.contentView.setViewVisibility(R.id.notifi_task_name, View.VISIBLE);
                progressNotification.contentView.setViewVisibility(R.id.notifi_task_complete, View.VISIBLE);
                progressNotification.contentView.setTextViewText(R.id.notifi_task_name, progressInfo.getName());
                progressNotification.contentView.setTextViewText(R.id.notifi_task_complete, errorText);
                notificationManager.notify(progressNotifyId, progressNotification);
                break;
            }
            default:{
                notificationManager.cancel(completeNotifyId);
                notificationManager.cancel(progressNotifyId);
                break;
            }
        }
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent(context, DownloadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", context.getString(R.string.already_point_song));
        intent.putExtras(bundle);

        intent.putExtra("tag", 1003);//跳转至已点歌曲
        return intent;
    }

    @Override
    protected void setupBuilder() {
        // Both flags are cleared so the completion notification posts without vibration or sound.
        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
        notification.defaults &= ~Notification.DEFAULT_SOUND;
        notification.priority = Notification.PRIORITY_HIGH;

        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_task_ok);
        // The assignment replaces all earlier flags. ONLY_ALERT_ONCE keeps repeated notify calls
        // on the same id from alerting again, and AUTO_CANCEL removes the notification when it is
        // tapped.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;

        NotificationCompat.Builder progressBuilder = new NotificationCompat.Builder(context);
        progressBuilder.setDefaults(Notification.DEFAULT_ALL);
        progressBuilder.setTicker("");
        progressBuilder.setContentTitle("");
        progressBuilder.setContentText("");
        progressBuilder.setAutoCancel(true);
        progressBuilder.setOnlyAlertOnce(true);
        progressBuilder.setSmallIcon(R.drawable.notify_vv_logo);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_task);
        progressBuilder.setContent(remoteViews);
        /**
         * 设置跳转的地址
         */
        progressNotification = progressBuilder.build();
        progressNotification.defaults &= ~Notification.DEFAULT_VIBRATE;
        progressNotification.defaults &= ~Notification.DEFAULT_SOUND;

        Intent intent = createIntent();
        if(intent != null){
            // The request code is a view id. FLAG_UPDATE_CURRENT makes a matching existing
            // PendingIntent take this intent's extras instead of keeping the old ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, R.id.notifi_task_layout, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            progressNotification.contentIntent = pendingIntent;
        }

        loadingTitle = context.getString(R.string.download_load);
        completeTitle = context.getString(R.string.download_complete);
        completeContent = context.getString(R.string.download_complete_context);
        errorText = context.getString(R.string.download_error);

        logger.info("init ok");
    }

    @Override
    public void update(IPCNotificationInfomation info) {
        // The cast runs before the switch, so a payload of any other type throws
        // ClassCastException whatever the envelope state is.
        ProgressPayload progressInfo = (ProgressPayload) info.getPayload();
        // Envelope states 0 and 1 both forward to updateProgress; every other envelope state is
        // silently ignored.
        switch(info.getState()){
            case 0:
                updateProgress(progressInfo);
                break;
            case 1:
                updateProgress(progressInfo);
                break;
        }
    }

    @Override
    public void setVibrateEnabled(boolean enabled) {

    }

    @Override
    public void setSoundEnabled(boolean enabled) {

    }

    @Override
    public int getNotificationId() {
        return R.id.notifi_task_ok_layout;
    }
}
