/*
 * Turns NotificationView calls into payloads for the INotificationManager returned by
 * MediaSession.getNotificationOutput, and hosts NotificationService, which posts notifications on
 * the device. Each outer method builds a payload with a numeric code and sends it through
 * startNotification or updateNotification. Calls are dropped when no output exists, and any
 * RemoteException is printed. An enabled flag, cleared by hide and restored by clear, gates most
 * calls. NotificationService keeps prepared notifications under ids 1, 2 and 3, rewrites their
 * RemoteViews on refresh and posts them. It reads the static appContext and sharedServiceFactory,
 * so setContext and setServiceFactory must run before it is created.
 */
package com.vv51.mvbox.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.RemoteViews;

import com.vv51.mvbox.NotificationActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.MediaSession;
import com.vv51.mvbox.my.recentlymusic.VVLibraryActivity;
import com.vv51.mvbox.notification.module.BooleanPayload;
import com.vv51.mvbox.notification.module.LegacyProgressInfo;
import com.vv51.mvbox.notification.module.ProgressPayload;
import com.vv51.mvbox.notification.module.TaskInfo;
import com.vv51.mvbox.notification.module.TaskInfoPayload;
import com.vv51.mvbox.notification.module.TextNotificationPayload;
import com.vv51.mvbox.notification.module.TrackPayload;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.socialservice.NotificationDisplayer;
import com.vv51.mvbox.socialservice.NotificationListener;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.update.UpdateState;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

public class NotificationMgrImpl implements ServiceFactoryAware, NotificationView{
    
    Logger logger = new Logger(getClass().getName());
    private ServiceFactory serviceFactory = null;

    private PlaySettings settings;
    private MediaSession playerManager;
    
    /**
     * Built with this instance and registered for ePlayerCtrl events in onCreate.
     */
    private final EventListener playerListener = new PlayerCtrlListener(this);
    /**
     * Static so NotificationService can fetch EventCenter from it in init();
     * it must be set through setServiceFactory before that service is created.
     */
    static ServiceFactory sharedServiceFactory = null;
    /**
     * Starts true. hide sets it false and only clear sets it back. While false, hideProgress,
     * hideInfo, hideTask, showProgress, showInfo, showTask and updateState return at once. show,
     * showSong, setControls, setPlaying, setForeground and cancelAllNotifications still send.
     */
    private boolean enabled = true;
    
    /**
     * Null until onCreate has fetched the MediaSession, or when the session has no output; every
     * sender checks this and returns quietly on null.
     */
    final INotificationManager getService(){
        return playerManager == null ? null : playerManager.getNotificationOutput();
    }
    

    @Override
    public void onCreate() {
        logger.info("onCreate");
        // serviceFactory must already be set by setServiceFactory, or this line throws
        // NullPointerException.
        playerManager = serviceFactory.getService(MediaSession.class);
        EventCenter eventCenter = serviceFactory.getService(EventCenter.class);
        eventCenter.addListener(EventType.ePlayerCtrl, playerListener);
        settings = serviceFactory.getService(PlaySettings.class);
        // Pushes the stored settings straight away: isNotifiAudio goes out through setForeground
        // with flag code 0, and isNotifiVibrancy through setPlaying with code 1. Both are dropped
        // if no output exists yet.
        setForeground(settings.isNotifiAudio());
        setPlaying(settings.isNotifiVibrancy());
        
    }

    @Override
    public void onDestory() {
        logger.info("onDestroy");
    }

    @Override
    public void onSave() {
        
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
        sharedServiceFactory = this.serviceFactory;
    }
    
    /**
     * Static because NotificationService reads it in addNotification and the refresh methods to
     * load strings and build intents; setContext must run before that service's onCreate, or those
     * reads hit null.
     */
    static Context appContext = null;
    
    @Override
    public void setContext(Context context) {
        logger.info("setContext");
        appContext = context;
    }

    @Override
    public void clear() {
        // The only place that undoes hide, so gated notifications can be sent again.
        enabled  = true;
    }
    
    /**
     * Does not look at enabled, which lets hide call it right after turning enabled off.
     */
    public void cancelAllNotifications(){
        if (getService() == null) {
            logger.info("cancel NotificationManager == null");
            return;
        }
        try {
            getService().cancelAllNotifications();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        // Sent with updateNotification rather than startNotification, as code 1 with the flag, and
        // never blocked by enabled.
        if (getService() != null) {
            try {
                getService().updateNotification(
                        BooleanPayload.wrapFlag(
                                1, 
                                playing));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void setForeground(boolean foreground) {
        // Same as setPlaying, but with code 0 for the flag.
        if (getService() != null) {
            try {
                getService().updateNotification(
                        BooleanPayload.wrapFlag(
                                0, 
                                foreground));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void setControls(boolean isLocal,boolean isOpen,boolean isFavorite){
        logger.info("updatePlayerNotification");
        if (getService() == null) {
            return;
        }
        try {
            // Code 1 text payload built from the three control states; not gated by enabled.
            getService().startNotification(TextNotificationPayload.wrapText(1, new TextNotificationPayload(isLocal, isOpen, isFavorite)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void hide() {
        // Only the first hide after a clear cancels anything; later calls return until clear runs.
        if (!enabled) {
            return;
        }
        enabled = false;
        cancelAllNotifications();
    }
    
    @Override
    public void hideProgress(UpdateState info) {
        logger.info("updateDownAppNotification");
        if (!enabled) {
            return;
        }
        if (getService() == null) {
            return;
        }
        try {
            // Same TrackPayload as showProgress, but with code 1 instead of 0.
            getService().startNotification(TrackPayload.wrapTrack(1, new TrackPayload(info)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void hideInfo(TaskInfo taskInfo) {
        logger.info("updateMessageNotification");
        if (!enabled) {
            return;
        }
        if (getService() == null) {
            return;
        }
        try {
            // Mirrors showInfo with code 1 instead of 0.
            getService().startNotification(TaskInfoPayload.wrapTaskInfo(1, new TaskInfoPayload(taskInfo)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideTask(LegacyProgressInfo info) {
        logger.info("updateTaskNotification");
        if (!enabled) {
            return;
        }
        if(getService() == null){
            return;
        }
        try {
            // Mirrors showTask with code 1 instead of 0.
            getService().startNotification(ProgressPayload.wrapProgress(1, new ProgressPayload(info)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

 
    @Override
    public void show() {
        logger.info("cancelPlayerNotification");
        if (getService() == null) { 
            return;
        }
        try {
            // Sends an empty text payload with code 3; it runs even when enabled is false.
            getService().startNotification(TextNotificationPayload.wrapText(3, new TextNotificationPayload()));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showProgress(UpdateState info) {
        logger.info("startTaskNotification");
        if (!enabled) {
            return;
        }
        if(getService() == null){
            return;
        }
        try {
            getService().startNotification(TrackPayload.wrapTrack(0, new TrackPayload(info)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void updateState(int type) {
        logger.info("cancel, type : " + type);
        // Logs the same message whether enabled is false or no output exists.
        if (!enabled || getService() == null) {
            logger.info("cancel NotificationManager == null");
            return;
        }
        // A fresh TaskInfo carries only the given type and is sent as a task-info payload with
        // code 2.
        TaskInfo info = new TaskInfo();
        info.setType(type);
        try {
            getService().startNotification(TaskInfoPayload.wrapTaskInfo(2, new TaskInfoPayload(info)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showInfo(TaskInfo taskInfo) {
        if (!enabled) {
            return;
        }
        if (getService() == null) {
            return;
        }
        try {
            getService().startNotification(TaskInfoPayload.wrapTaskInfo(0, new TaskInfoPayload(taskInfo)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSong(String songName, String songer, String url) {
        logger.info("allPlayerNotification");
        if (getService() == null) {
            return;
        }
        try {
            // Code 0 text payload carrying the song name, singer and url; like setControls, it
            // ignores enabled.
            getService().startNotification(TextNotificationPayload.wrapText(0, new TextNotificationPayload(songName, songer, url)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTask(LegacyProgressInfo info) {
        logger.info("startTaskNotification");
        if (!enabled) {
            return;
        }
        if(getService() == null){
            return;
        }
        try {
            getService().startNotification(ProgressPayload.wrapProgress(0, new ProgressPayload(info)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Android Service that owns the prepared notifications, posts them through the system
     * NotificationManager and registers serviceListener as a global listener on the EventCenter.
     */
    public static class NotificationService extends Service {
        Logger logger;
        NotificationListener socialService;
        private EventCenter serviceFactory;
        private ServiceBinder binder;
        private NotificationManager notificationManager;
        /**
         * Filled with ids 1, 2 and 3 in init and emptied in release; the refresh methods look
         * entries up without null checks, so they only work between those two calls.
         */
        Map<Integer, Notification> notifications;

        /**
         * Only in-memory setup happens here; system services are fetched in init, because
         * getSystemService needs the context that the system attaches before onCreate.
         */
        public NotificationService() {
            super();
            notificationManager = null;
            notifications = new HashMap<>();
            logger = new Logger(getClass().getName());
            binder = new ServiceBinder(this);
        }

        private void init() {
            logger.info("init");
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Builds all three notifications before the listener is registered, so refresh work
            // finds them in the map.
            addNotification(1);
            addNotification(2);
            addNotification(3);
            socialService = new NotificationDisplayer(this);
            // Reads the static factory set by NotificationMgrImpl.setServiceFactory; if that has
            // not run, this throws NullPointerException.
            serviceFactory = NotificationMgrImpl.sharedServiceFactory.getService(EventCenter.class);
            serviceFactory.addGlobalListener(serviceListener);
        }

        @SuppressLint({ "NewApi" })
        private void addNotification(int notificationId) {
            logger.info("addNotification");
            // Default notification with an empty ticker; id 3 replaces it below.
            Notification notification = new Notification(R.drawable.notification_4_0, "", System.currentTimeMillis());
            Intent intent = null;
            Intent next;
            PendingIntent pendingIntent;
            switch (notificationId) {
            default:
                break;
            case 2:
                logger.info("add task notification");
                notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.notification_task);
                // Auto-cancel removes it when tapped, and only-alert-once keeps the repeated
                // notify calls from the refresh methods from sounding or vibrating again.
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
                next = new Intent();
                next.putExtra("title", NotificationMgrImpl.appContext.getString(R.string.downloaded));
                // Ids 2 and 3 both send tag 1003 to VVLibraryActivity and differ only in the title
                // extra.
                next.putExtra("tag", 1003);
                next.setClass(NotificationMgrImpl.appContext, VVLibraryActivity.class);
                intent = next;
                break;
            case 3:
                logger.info("add task notification");
                // Rebuilt with a non-empty ticker text, which id 2 does not have.
                notification = new Notification(R.drawable.notification_4_0, "mvbox.app \u4E0B\u8F7D", System.currentTimeMillis());
                notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.notification_task);
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
                next = new Intent();
                next.putExtra("title", NotificationMgrImpl.appContext.getString(R.string.app_download));
                next.putExtra("tag", 1003);
                next.setClass(NotificationMgrImpl.appContext, VVLibraryActivity.class);
                intent = next;
                break;
            case 1:
                logger.info("add PlayerNotification");
                notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.notification_player);
                // No-clear plus ongoing keeps the player notification from being swiped away or
                // cleared by the user.
                notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
                next = new Intent();
                // Each button sends the same broadcast action; the player_notification extra tells
                // them apart: 2 for notifi_next, 3 for notifi_last and 1 for notifi_pause_start.
                next.putExtra("player_notification", 2);
                next.setAction("com.vv51.mvbox.intent.action.PLAYER_NOTIFICATION");
                // The request code is the button's view id. The three intents differ only in
                // extras, so with one shared code FLAG_UPDATE_CURRENT would merge them into a
                // single PendingIntent, and every button would send the last extra.
                pendingIntent = PendingIntent.getBroadcast(NotificationMgrImpl.appContext, R.id.notifi_next, next, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.contentView.setOnClickPendingIntent(R.id.notifi_next, pendingIntent);
                next = new Intent();
                next.putExtra("player_notification", 3);
                next.setAction("com.vv51.mvbox.intent.action.PLAYER_NOTIFICATION");
                pendingIntent = PendingIntent.getBroadcast(NotificationMgrImpl.appContext, R.id.notifi_last, next, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.contentView.setOnClickPendingIntent(R.id.notifi_last, pendingIntent);
                next = new Intent();
                next.putExtra("player_notification", 1);
                next.setAction("com.vv51.mvbox.intent.action.PLAYER_NOTIFICATION");
                pendingIntent = PendingIntent.getBroadcast(NotificationMgrImpl.appContext, R.id.notifi_pause_start, next, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.contentView.setOnClickPendingIntent(R.id.notifi_pause_start, pendingIntent);
                next = new Intent();
                next.setClass(NotificationMgrImpl.appContext, NotificationActivity.class);
                intent = next;
                break;
            }
            // The request code is the notification id, so ids 2 and 3 keep separate PendingIntents and
            // FLAG_UPDATE_CURRENT does not swap the extras of one into the other.
            notification.contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notifications.put(notificationId, notification);
        }

        final void showNotification(int id, Notification notification) {
            // notificationManager is set in init, so this works only after onCreate.
            notificationManager.notify(id, notification);
        }

        /**
         * msg.obj must be a NotificationInfo. Only the stored RemoteViews of id 1 change here; the
         * method does not post, so the caller must call showNotification for the change to appear.
         */
        private void refreshPlayerNotification(Message msg) {
            Notification notification = notifications.get(1);
            String name = ((NotificationInfo) msg.obj).getTitle();
            Bitmap bm = ((NotificationInfo) msg.obj).getIcon();
            String singer = ((NotificationInfo) msg.obj).getText();
            RemoteViews contentView = notification.contentView;
            String text;
            // A null or empty title shows the unknown-song-name string instead.
            if (!StringUtils2.isEmpty(name) && name != null) {
                text = name;
            } else {
                text = NotificationMgrImpl.appContext.getString(R.string.notifi_unkonw_song_name);
            }
            contentView.setTextViewText(R.id.notifi_player_song_name, text);
            contentView = notification.contentView;
            if (!StringUtils2.isEmpty(singer) && singer != null) {
                text = singer;
            } else {
                text = NotificationMgrImpl.appContext.getString(R.string.notifi_unkonw_song_name);
            }
            contentView.setTextViewText(R.id.notifi_player_songer, text);
            // Without a bitmap, the launcher drawable is shown.
            if (bm == null) {
                notification.contentView.setImageViewResource(R.id.notifi_player_img, R.drawable.vv_launcher);
            } else {
                notification.contentView.setImageViewBitmap(R.id.notifi_player_img, ((NotificationInfo) msg.obj).getIcon());
            }
        }

        private void refreshDownloadNotification(UpdateState info) {
            Notification notification = notifications.get(3);
            // Status 20 is checked first, so it applies whatever the step is; it shows a fixed
            // message in notifi_task_complete and hides the name and progress views.
            if (info.getStatus() == 20) {
                logger.debug("refreshUI down error");
                notification.contentView.setViewVisibility(R.id.notifi_task_complete, View.VISIBLE);
                notification.contentView.setTextViewText(R.id.notifi_task_complete, "\u5347\u7EA7\u5931\u8D25,\u8BF7\u9000\u51FA\u5E94\u7528\u540E\u91CD\u8BD5!");
                notification.contentView.setViewVisibility(R.id.notifi_task_name, View.GONE);
                notification.contentView.setViewVisibility(R.id.notifi_task_progress, View.GONE);
                notification.contentView.setProgressBar(R.id.notifi_task_progress, info.getDownloadedBytes(), (int) info.getProgress(), false);
            } else {
                // Outside step 30, no view changes and the notification is simply posted again at
                // the end.
                if (info.getStep() == 30) {
                    if (info.getStatus() == 30) {
                        notification.contentView.setViewVisibility(R.id.notifi_task_complete, View.VISIBLE);
                        notification.contentView.setTextViewText(R.id.notifi_task_complete, "\u4E0B\u8F7D\u5B8C\u6210-\u70B9\u51FB\u5B89\u88C5");
                        notification.contentView.setViewVisibility(R.id.notifi_task_name, View.GONE);
                        notification.contentView.setViewVisibility(R.id.notifi_task_progress, View.GONE);
                        notification.contentView.setProgressBar(R.id.notifi_task_progress, info.getDownloadedBytes(), (int) info.getProgress(), false);
                        logger.debug("set onclick for goto install");
                        Intent installIntent = new Intent("android.intent.action.VIEW");
                        // The apk path is dir plus file name. Only when that file exists is the
                        // content intent swapped for an install view intent; otherwise the
                        // VVLibraryActivity intent from addNotification stays.
                        File apkFile = new File(info.getDir(), info.getFileName());
                        if (apkFile.exists()) {
                            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                            // Request code 0 here, apart from the id-based request code that
                            // addNotification used for this notification.
                            notification.contentIntent = PendingIntent.getActivity(this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            logger.debug("gotoInstall has send install intent");
                        }

                        showNotification(3, notifications.get(Integer.valueOf(3)));
                    } else {
                        // Any other status at step 30 shows the progress and name and hides the
                        // completion text.
                        notification.contentView.setViewVisibility(R.id.notifi_task_progress, View.VISIBLE);
                        notification.contentView.setProgressBar(R.id.notifi_task_progress, info.getDownloadedBytes(), (int) info.getProgress(), false);
                        notification.contentView.setViewVisibility(R.id.notifi_task_name, View.VISIBLE);
                        notification.contentView.setViewVisibility(R.id.notifi_task_complete, View.GONE);
                    }
                }
            }

            // Runs on every branch, so notification 3 is reposted even when no view changed.
            showNotification(3, notification);
        }

        // Accessors used by the handler and listeners to reach the private refresh methods
        static void refreshPlayerNotification(NotificationService service, Message message) {
            service.refreshPlayerNotification(message);
        }

        static void refreshDownloadNotification(NotificationService service, UpdateState info) {
            service.refreshDownloadNotification(info);
        }

        static void refreshTaskNotification(NotificationService service, LegacyProgressInfo info) {
            service.refreshTaskNotification(info);
        }

        private void refreshTaskNotification(LegacyProgressInfo info) {
            Notification notification = notifications.get(2);
            switch (info.getState()) {
            case 0:
                notification.contentView.setViewVisibility(R.id.notifi_task_complete, View.GONE);
                notification.contentView.setViewVisibility(R.id.notifi_task_name, View.VISIBLE);
                notification.contentView.setViewVisibility(R.id.notifi_task_progress, View.VISIBLE);
                notification.contentView.setTextViewText(R.id.notifi_task_name, info.getName());
                // Scales to a 0 to 10000 range through double division; for example, current 25 of
                // total 200 gives 0.125 * 10000 = 1250.
                int progress = (int) ((double) info.getCurrent() / info.getTotal() * 10000);
                notification.contentView.setProgressBar(R.id.notifi_task_progress, 10000, progress, false);
                break;

            case 2:
                // State 2 removes notification 2 and returns before the repost at the end.
                notificationManager.cancel(2);
                return;

            case 4:
                notification.contentView.setViewVisibility(R.id.notifi_task_progress, View.GONE);
                notification.contentView.setViewVisibility(R.id.notifi_task_name, View.GONE);
                // State 4 leaves only the completion view showing.
                notification.contentView.setViewVisibility(R.id.notifi_task_complete, View.VISIBLE);
                break;

            default:
                // Other states repost notification 2 unchanged.
                break;
            }
            showNotification(2, notification);
        }

        private void release() {
            logger.info("release");
            notifications.clear();
            notificationManager.cancel(1);
            notificationManager.cancel(2);
        }

        @Override
        public IBinder onBind(Intent intent) {
            logger.info("onBinder");
            return binder;
        }

        @Override
        public void onCreate() {
            logger.info("onCreate");
            super.onCreate();
            // init runs after super.onCreate, when the service context is ready for
            // getSystemService.
            init();
        }

        @Override
        public void onDestroy() {
            logger.info("onDestroy");
            super.onDestroy();
            release();
            // The null check covers an init that stopped before the EventCenter was fetched; the
            // field is nulled after removal.
            if (serviceFactory != null) {
                serviceFactory.removeListener(serviceListener);
                serviceFactory = null;
            }
        }

        @Override
        @SuppressLint({ "NewApi" })
        public void onTaskRemoved(Intent intent) {
            super.onTaskRemoved(intent);
            logger.debug("onTaskRemoved");
        }

        /**
         * Field initializers run before the constructor body, so serviceListener and handler, each
         * holding this service, exist before init registers serviceListener.
         */
        private EventListener serviceListener = new ServiceCtrlListener(this);
        private Handler handler = new NotificationHandler(this);

    }

}
