/*
 * Drives the app-update download notification under id 4 by rebuilding the inherited notification
 * field on each update and then posting it. update reads the state of the IPC message. State 0
 * rebuilds a progress bar from the UpdateState. State 1 goes through updateCompletion, which picks
 * a failure message, a tap-to-install message or a fresh progress bar. Any other state returns
 * without posting. Every build clears the sound and vibration defaults and sets auto-cancel and
 * alert-once, so repeated posts under the same id stay quiet.
 */
package com.vv51.mvbox.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.vv51.mvbox.NotificationActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.notification.module.IPCNotificationInfomation;
import com.vv51.mvbox.notification.module.TrackPayload;
import com.vv51.mvbox.update.UpdateState;

import java.io.File;

import net.m618070.k70e43.R;

public class DownloadNotificationMgr extends BaseNotification {
    private static final Logger logger = new Logger("NotificationOfDownAppMgr");

    /**
     * Builds a determinate progress notification whose maximum and current value come straight
     * from the arguments; the flags make it dismiss on tap and alert only on its first post.
     */
    private Notification buildProgressNotification(int max, int progress){
        Notification n = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.vv_launcher)
                .setContentTitle("VV音乐")
                .setProgress(max, progress, false)
                .build();
        n.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        // Clearing the vibrate and sound bits keeps the frequent progress reposts silent.
        n.defaults &= ~Notification.DEFAULT_VIBRATE;
        n.defaults &= ~Notification.DEFAULT_SOUND;
        return n;
    }

    /**
     * 更新通知栏下载进度
     */
    private void updateProgress(UpdateState track){
        notification = buildProgressNotification(track.getDownloadedBytes(), (int) track.getProgress()) ;
    }

    /**
     * Chooses the finished-download notification through a fixed order of checks. Status 20 wins
     * over everything. Then any step other than 30 leaves the current notification untouched. Then
     * status 30 at step 30 builds the install prompt, and anything else at step 30 falls back to a
     * progress bar. For example, status 30 with step 10 changes nothing, and update still reposts
     * the previous notification.
     */
    private void updateCompletion(UpdateState track){
        if (track.getStatus() == 20) {
            logger.info("refreshUI down error");
            notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.vv_launcher)
                        .setContentTitle("VV音乐")
                        .setContentText("升级失败,请退出应用后重试!")
                        .build();
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
            notification.defaults &= ~Notification.DEFAULT_VIBRATE;
            notification.defaults &= ~Notification.DEFAULT_SOUND;
            return;
        }

        if (track.getStep() != 30){
            return;
        }

        if (track.getStatus() == 30) {
            notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.vv_launcher)
                        .setContentTitle("VV音乐")
                        .setContentText("下载完成-点击安装")
                        .build();
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
            notification.defaults &= ~Notification.DEFAULT_VIBRATE;
            notification.defaults &= ~Notification.DEFAULT_SOUND;

            logger.info("set onclick for goto install");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(track.getDir(), track.getFileName());
            // The install intent is attached only when the file exists, so a missing file leaves
            // the notification without a content intent.
            if (file.exists()) {
                // The package-archive MIME type makes ACTION_VIEW resolve to the system package
                // installer.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                notification.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                logger.info("gotoInstall has send install intent");
            }

           return;
        }

        updateProgress(track);
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("title", context.getString(R.string.app_download));
        return intent;
    }

    @Override
    public void update(IPCNotificationInfomation info) {
        TrackPayload payload = (TrackPayload)info.getPayload();
        switch (info.getState()){
            case 0:{
                updateProgress(payload.getTrack());
                break;
            }
            case 1:{
                updateCompletion(payload.getTrack());
                break;
            }
            default:
                return;
        }
        // Posts under id 4, the same value getNotificationId returns, so each update replaces the
        // previous download notification instead of adding another one.
        notificationManager.notify(4, notification);
    }

    @Override
    public void setSoundEnabled(boolean enabled) {

    }

    @Override
    protected void setupBuilder() {
        logger.info("init ok");
    }

    @Override
    public void setVibrateEnabled(boolean enabled) {

    }

    @Override
    public int getNotificationId() {
        return 4;
    }
}
