/*
 * Handler that turns messages, keyed by msg.what, into changes on the service's notifications: the
 * player at key 1, a task at key 2 and a download at key 3. It also forwards TaskInfo objects to
 * the social service. Some cases edit the RemoteViews and repost directly through
 * showNotification, while others delegate to static refresh helpers on NotificationService. Each
 * case casts msg.obj or reads msg.arg1 as its sender must supply, and the notifications it touches
 * must already be in the service's collection.
 */
package com.vv51.mvbox.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.vv51.mvbox.NotificationActivity;
import com.vv51.mvbox.notification.module.LegacyProgressInfo;
import com.vv51.mvbox.notification.module.TaskInfo;
import com.vv51.mvbox.update.UpdateState;

import net.m618070.k70e43.R;

/**
 * Built with Handler's no-argument constructor, so it runs messages on the looper of the thread
 * that creates it, and that thread needs a looper.
 */
class NotificationHandler extends Handler {

    final NotificationMgrImpl.NotificationService service;

    NotificationHandler(NotificationMgrImpl.NotificationService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                service.logger.debug("handle message Msg.START_PLAYER");
                // The refresh helper updates the player views first, and the repost below then
                // shows the result.
                NotificationMgrImpl.NotificationService.refreshPlayerNotification(service, msg);
                service.showNotification(1,service.notifications.get(1));
                break;
            }

            case 4: {
                service.logger.debug("handler message Msg.TASK_START");
                service.notifications.get(2).contentView
                        .setTextViewText(R.id.notifi_task_name, ((LegacyProgressInfo) msg.obj).getName());
                service.showNotification(2,service.notifications.get(2));
                break;
            }

            case 5: {
                NotificationMgrImpl.NotificationService.refreshTaskNotification(service, (LegacyProgressInfo) msg.obj);
                break;
            }

            case 6: {
                service.socialService.onNotification((TaskInfo) msg.obj);
                break;
            }

            case 7: {
                service.socialService.removeNotification((TaskInfo) msg.obj);
                break;
            }

            // Case 8 is accepted and dropped without logging, unlike unknown codes, which reach
            // the default branch.
            case 8:
                break;

            case 2: {

                service.logger.debug("handler message Msg.UPDATE_PLAYER");

                Notification pNotification = service.notifications.get(1);
                // arg1 is a bit set: 4 shows the previous button, 2 selects the play icon
                // (otherwise the pause icon is used) and 1 shows the next button. For example, 5
                // shows both skip buttons with the pause icon, while 2 hides both and shows the
                // play icon.
                int type = msg.arg1;
                if (( type & 4) == 4){
                    pNotification.contentView.setViewVisibility(R.id.notifi_last, View.VISIBLE);
                }
                else{
                    pNotification.contentView.setViewVisibility(R.id.notifi_last, View.GONE);
                }

                if (( type & 2) == 2){
                    pNotification.contentView.setImageViewResource(R.id.notifi_pause_start, R.drawable.notify_play);
                }
                else{
                    pNotification.contentView.setImageViewResource(R.id.notifi_pause_start, R.drawable.notify_pause);
                }

                if (( type & 1) == 1){
                    pNotification.contentView.setViewVisibility(R.id.notifi_next, View.VISIBLE);
                }
                else{
                    pNotification.contentView.setViewVisibility(R.id.notifi_next, View.GONE);
                }

                service.showNotification(1, service.notifications.get(1));
                break;
            }

            case 3: {

                service.logger.debug("handler message Msg.UPDATE_PLAYER_START");

                Notification pNotification = service.notifications.get(1);
                int flag = msg.arg1;
                // Here arg1 is a plain flag rather than a bit set: exactly 1 selects the play
                // icon, and any other value selects the pause icon.
                if (1 == flag){
                    pNotification.contentView.setImageViewResource(R.id.notifi_pause_start, R.drawable.notify_play);
                }
                else{
                    pNotification.contentView.setImageViewResource(R.id.notifi_pause_start, R.drawable.notify_pause);
                }
                service.showNotification(1, service.notifications.get(1));
                break;
            }

            case 9: {
                service.logger.debug("handler message Msg.DAPP_START");
                Notification dNotification = service.notifications.get(3);
                UpdateState state = (UpdateState)msg.obj;
                dNotification.contentView.setTextViewText(R.id.notifi_task_name, state.getFileName());
                dNotification.contentView.setViewVisibility(R.id.notifi_task_progress, View.VISIBLE);
                // The bar takes its maximum from getDownloadedBytes and its position from
                // getProgress cast to int. The progress view and the name are made visible and the
                // completion view is hidden, so a restarted download shows as in progress.
                dNotification.contentView.setProgressBar(R.id.notifi_task_progress,
                        state.getDownloadedBytes(),
                        (int)state.getProgress(), false);
                dNotification.contentView.setViewVisibility(R.id.notifi_task_name, View.VISIBLE);
                dNotification.contentView.setViewVisibility(R.id.notifi_task_complete, View.GONE);

                Intent intent = new Intent();
                intent.setClass(NotificationMgrImpl.appContext, NotificationActivity.class);

                // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent for this
                // activity intent and refreshes its extras on each start.
                dNotification.contentIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                service.showNotification(3, service.notifications.get(3));
                break;
            }

            case 10: {
                NotificationMgrImpl.NotificationService.refreshDownloadNotification(service, (UpdateState) msg.obj);
                break;
            }

            default:
                service.logger.debug("handle message default");
                break;
        }
    }

}
