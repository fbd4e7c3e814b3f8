/*
 * Routes message notifications to a social NotificationListener instead of drawing them itself.
 * update maps state 0 to showing the TaskInfo, state 1 to removing it and state 2 to setRetryCount
 * with the info's type, and it ignores other states. setupBuilder creates that listener, so it has
 * to run before update or either enabled switch, because all of them dereference it.
 */
package com.vv51.mvbox.notification;

import android.app.Notification;
import android.content.Intent;
import android.widget.RemoteViews;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.notification.module.IPCNotificationInfomation;
import com.vv51.mvbox.notification.module.TaskInfoPayload;
import com.vv51.mvbox.socialservice.NotificationListener;
import com.vv51.mvbox.socialservice.ProcessType;
import com.vv51.mvbox.socialservice.SocialFactory;

import net.m618070.k70e43.R;

public class MessageNotificationMgr extends BaseNotification {

    private static final Logger logger = new Logger("NotificationOfMessageMgr");

    /**
     * Assigned only in setupBuilder and null until then.
     */
    private NotificationListener socialManager;

    @Override
    public void update(IPCNotificationInfomation info) {
        // The cast assumes every payload sent to this manager is a TaskInfoPayload; any other type
        // throws ClassCastException.
        TaskInfoPayload payload = (TaskInfoPayload)info.getPayload();
        switch (info.getState()){
            case 0:{
                socialManager.onNotification(payload.getInfo());
                break;
            }
            case 1:{
                socialManager.removeNotification(payload.getInfo());
                break;
            }
            case 2:{
                socialManager.setRetryCount(payload.getInfo().getType());
                break;
            }
        }
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        super.setSoundEnabled(enabled);
        // After the base class records the setting, the same flag is passed on to the notifier.
        socialManager.setEnabled(enabled);
    }

    @Override
    protected void setupBuilder() {
        // Configures the inherited notification with auto-cancel, alert-once and the message
        // layout before the notifier is created, so that notification must already exist.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notificatoin_message);
        socialManager = SocialFactory.getInstance(context).createNotifier(ProcessType.SUBPROCESS);
        logger.info("init ok");
    }

    @Override
    public void setVibrateEnabled(boolean enabled) {
        super.setVibrateEnabled(enabled);
        socialManager.setSilent(enabled);
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("main_source", 2);
        return intent;
    }

    @Override
    public int getNotificationId() {
        return 3;
    }
}
