/*
 * Maintains the music-player notification under id 1 with a compact RemoteViews layout and, on API
 * 16 and later, a big layout kept in step with it. setupBuilder prepares both layouts, wires the
 * four buttons to broadcasts and resolves the image cache directory, so it must run before update.
 * update dispatches by state: 0 fills in the song text and cover, 1 and 2 restyle the buttons, and
 * 3 cancels. isVisible gates every post, and the first post also moves the hosting Service into
 * the foreground, which cancel undoes.
 */
package com.vv51.mvbox.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.vv51.mvbox.NotificationActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.notification.module.IPCNotificationInfomation;
import com.vv51.mvbox.notification.module.TextNotificationPayload;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.net.URLEncoder;

import net.m618070.k70e43.R;

public class PlayerNotificationMgr extends BaseNotification {
    private static final Logger logger = new Logger("NotificationOfPlayerMgr");

    /**
     * True between the first startForeground call and the next cancel, so startForeground runs
     * once per visible period.
     */
    private boolean isForeground = false;
    /**
     * Set by a song-info update and cleared by cancel; while it is false, button changes are
     * dropped and nothing is posted.
     */
    private boolean isVisible = false;
    /**
     * Image cache directory with a trailing slash, filled in by setupBuilder; it stays empty when
     * no VVApplication is found.
     */
    private String cachePath = "";

    private String getBitmapPath(String bitmapUri){
        String bitmapPath = null;
        if (bitmapUri != null && !bitmapUri.equals("")) {
            File bitmapFile = new File(cachePath, URLEncoder.encode(bitmapUri));
            if (bitmapFile.exists()) {
                bitmapPath = bitmapFile.getAbsolutePath();
            }
        } else {
            logger.info("getPlayerBitmap null bitmapPath");
        }
        return bitmapPath;
    }

    @Override
    protected Intent createIntent() {
        return new Intent(context, NotificationActivity.class);
    }

    @Override
    public void update(IPCNotificationInfomation info) {
        TextNotificationPayload payload = (TextNotificationPayload)info.getPayload();
        // The type bits are read for every state but used only by the button updates.
        int type = payload.getType();
        switch (info.getState()){
            case 0:{
                updatePlayerInfo(payload);
                break;
            }
            case 1:{
                updatePlayerButtons(type);
            }
            // falls through: a button update also refreshes the play/pause icon
            case 2:{
                updatePlayButton(type);
                break;
            }
            case 3:{
                cancelNotification();
                break;
            }
        }
    }

    @Override
    public void setSoundEnabled(boolean enabled) {

    }

    @Override
    public void setupBuilder() {
        // The player notification is reposted often, so the default sound and vibration are
        // cleared.
        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
        notification.defaults &= ~Notification.DEFAULT_SOUND;
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_player);
        // The ongoing and no-clear flags keep it from being swiped away or removed by clear-all.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

        if (Build.VERSION.SDK_INT >= 16) {
            notification.priority = Notification.PRIORITY_MAX;//在api 大于等于16的情况下设置notification的优先级为Notification.PRIORITY_MAX
        }
        // All four buttons broadcast the same action and differ only in the player_notification
        // extra: 1 is play/pause, 2 next, 3 previous and 4 close. Extras do not count when
        // PendingIntents are matched, so each one uses its button's view id as request code. With
        // a shared code, FLAG_UPDATE_CURRENT would merge them into one intent carrying the last
        // extra.
        Intent next = new Intent();
        next.putExtra("player_notification", 2);
        next.setAction("com.vv51.mvbox.intent.action.PLAYER_NOTIFICATION");
        PendingIntent pendingNext = PendingIntent.getBroadcast(context,
                R.id.notifi_next, next, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentView.setOnClickPendingIntent(R.id.notifi_next, pendingNext);

        Intent last = new Intent();
        last.putExtra("player_notification", 3);
        last.setAction("com.vv51.mvbox.intent.action.PLAYER_NOTIFICATION");
        PendingIntent pendingLast = PendingIntent.getBroadcast(context,
                R.id.notifi_last, last, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentView.setOnClickPendingIntent(R.id.notifi_last, pendingLast);

        Intent start = new Intent();
        start.putExtra("player_notification", 1);
        start.setAction("com.vv51.mvbox.intent.action.PLAYER_NOTIFICATION");
        PendingIntent pendingPlay = PendingIntent.getBroadcast(context,
                R.id.notifi_pause_start, start, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentView.setOnClickPendingIntent(R.id.notifi_pause_start, pendingPlay);

        Intent close = new Intent();
        close.putExtra("player_notification", 4);
        close.setAction("com.vv51.mvbox.intent.action.PLAYER_NOTIFICATION");
        PendingIntent pendingClose = PendingIntent.getBroadcast(context,
                R.id.notifi_player_close, close, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentView.setOnClickPendingIntent(R.id.notifi_player_close, pendingClose);

        // The big layout exists only on API 16 and later, so every later use of bigContentView is
        // guarded by the same check to avoid a null reference.
        if (Build.VERSION.SDK_INT >= 16) {
            notification.bigContentView = new RemoteViews(context.getPackageName(), R.layout.notification_player_big);
            notification.bigContentView.setOnClickPendingIntent(R.id.notifi_next, pendingNext);
            notification.bigContentView.setOnClickPendingIntent(R.id.notifi_last, pendingLast);
            notification.bigContentView.setOnClickPendingIntent(R.id.notifi_pause_start, pendingPlay);
            notification.bigContentView.setOnClickPendingIntent(R.id.notifi_player_close, pendingClose);
        }

        if (Build.VERSION.SDK_INT < 11) {
            notification.contentView.setViewVisibility(R.id.notifi_player_btn, View.GONE);
        }

        VVApplication vvApplication = VVApplication.from(context);
        if (null != vvApplication) {
            ConfigSource config = vvApplication.getServiceContainer().getService(ConfigSource.class);

            cachePath = config.getCacheDir() + "/";
        }
        else{
            logger.error("check m_strCachePath error");
        }

        logger.info("init ok");
    }

    @Override
    public void setVibrateEnabled(boolean enabled) {

    }

    @Override
    public int getNotificationId() {
        return 1;
    }

    /**
     * Sets the previous and next buttons from bits 4 and 1 in both layouts; bit 2 is handled by
     * updatePlayButton. It returns early while the player is hidden, so these settings are lost
     * rather than saved for the next show. For example, 5 shows both buttons and 4 shows only
     * previous.
     */
    private void updatePlayerButtons(int buttonState) {
        logger.info("updatePlayerNotification " + notification);
        if (!isVisible) {
            return;
        }

        if ((buttonState & 4) == 4){
            notification.contentView.setViewVisibility(R.id.notifi_last, View.VISIBLE);
            if (Build.VERSION.SDK_INT >= 16) {
                notification.bigContentView.setViewVisibility(R.id.notifi_last, View.VISIBLE);
            }
        }
        else{
            notification.contentView.setViewVisibility(R.id.notifi_last, View.GONE);
            if (Build.VERSION.SDK_INT >= 16) {
                notification.bigContentView.setViewVisibility(R.id.notifi_last, View.GONE);
            }
        }

        if ((buttonState & 1) == 1){
            notification.contentView.setViewVisibility(R.id.notifi_next, View.VISIBLE);
            if (Build.VERSION.SDK_INT >= 16) {
                notification.bigContentView.setViewVisibility(R.id.notifi_next, View.VISIBLE);
            }
        }
        else{
            notification.contentView.setViewVisibility(R.id.notifi_next, View.GONE);
            if (Build.VERSION.SDK_INT >= 16) {
                notification.bigContentView.setViewVisibility(R.id.notifi_next, View.GONE);
            }
        }

        updateNotification();
    }

    private void updatePlayerInfo(TextNotificationPayload payload) {
        // Marks the player visible first so the updateNotification call at the end actually posts.
        isVisible = true;
        String songName = payload.getTitle();
        String songer = payload.getSubtitle();
        String bitmapPath = getBitmapPath(payload.getBody());

        if (StringUtils2.isEmpty(songName)){
            songName = context.getString(R.string.notifi_unkonw_song_name);
        }

        if (StringUtils2.isEmpty(songer)){
            songer = context.getString(R.string.notifi_unkonw_singer_name);
        }
        notification.contentView.setTextViewText(R.id.notifi_player_song_name, songName);
        notification.contentView.setTextViewText(R.id.notifi_player_songer, songer);
        // Without a cached cover the default drawable is shown; otherwise the absolute path is
        // handed to Uri.parse as the image URI.
        if (bitmapPath == null) {
            notification.contentView.setImageViewResource(R.id.notifi_player_img, R.drawable.notify_player_default);
        } else {
            notification.contentView.setImageViewUri(R.id.notifi_player_img, Uri.parse(bitmapPath));
        }
        if (Build.VERSION.SDK_INT >= 16) {
            notification.bigContentView.setTextViewText(R.id.notifi_player_song_name, songName);
            notification.bigContentView.setTextViewText(R.id.notifi_player_songer, songer);
            if (bitmapPath == null) {
                notification.bigContentView.setImageViewResource(R.id.notifi_player_img, R.drawable.notify_player_default);
            } else {
                notification.bigContentView.setImageViewUri(R.id.notifi_player_img, Uri.parse(bitmapPath));
            }

        }

        updateNotification();
    }

    /**
     * A set bit 2 selects the notify_play drawable and a clear bit 2 selects notify_pause, in both
     * layouts; for example, 6 gives play and 4 gives pause. The method does not check visibility
     * itself, so before the first song info the views change but updateNotification posts nothing.
     */
    private void updatePlayButton(int i) {
        logger.info("updatePlayerNotificationStart");

        if ((i & 2) == 2){
            notification.contentView.setImageViewResource(R.id.notifi_pause_start, R.drawable.notify_play);
            if (Build.VERSION.SDK_INT >= 16) {
                notification.bigContentView.setImageViewResource(R.id.notifi_pause_start, R.drawable.notify_play);
            }
        }
        else{
            notification.contentView.setImageViewResource(R.id.notifi_pause_start, R.drawable.notify_pause);
            if (Build.VERSION.SDK_INT >= 16) {
                notification.bigContentView.setImageViewResource(R.id.notifi_pause_start, R.drawable.notify_pause);
            }
        }

        updateNotification();
    }

    /**
     * Reposts under id 1. On the first post of a visible period, it passes the same id and object
     * to startForeground, so the foreground notification and the posted one are the same entry.
     * The context has to be a Service for the cast.
     */
    private void updateNotification(){
        if (isVisible){
            notificationManager.notify(1, notification);

            if (!isForeground){
                isForeground = true;
                ((Service)context).startForeground(1, notification);
            }
        }
    }

    /**
     * Removes the notification and leaves the foreground with stopForeground(true), which also
     * removes it. It then clears isVisible, so later button updates stay silent until new song
     * info arrives.
     */
    private void cancelNotification(){
        notificationManager.cancel(1);

        if (isForeground){
            isForeground = false;
            ((Service)context).stopForeground(true);
        }

        isVisible = false;
    }
}
