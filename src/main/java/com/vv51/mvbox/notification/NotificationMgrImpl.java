package com.vv51.mvbox.notification;

import android.content.Context;
import android.os.RemoteException;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.MediaSession;
import com.vv51.mvbox.notification.module.BooleanPayload;
import com.vv51.mvbox.notification.module.LegacyProgressInfo;
import com.vv51.mvbox.notification.module.ProgressPayload;
import com.vv51.mvbox.notification.module.TaskInfo;
import com.vv51.mvbox.notification.module.TaskInfoPayload;
import com.vv51.mvbox.notification.module.TextNotificationPayload;
import com.vv51.mvbox.notification.module.TrackPayload;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.update.UpdateState;

/**
 * Client side of the notification service: forwards player, task, download and message updates
 * over the INotificationManager binder, and drops them while no binder is reachable.
 */
public class NotificationMgrImpl implements ServiceFactoryAware, NotificationView{
    
    Logger logger = new Logger(getClass().getName());
    private ServiceFactory serviceFactory = null;

    private PlaySettings settings;
    private MediaSession playerManager;
    
    /**
     * Registered for ePlayerCtrl in onCreate; nothing shown here removes it again.
     */
    private final EventListener playerListener = new PlayerCtrlListener(this);
    /**
     * Static so NotificationMgrImpl$NotificationService can fetch EventCenter from it in init();
     * it must be set through setServiceFactory before that service is created.
     */
    static ServiceFactory sharedServiceFactory = null;
    /**
     * Cleared by hide() and set again only by clear(); while false, the task, progress, info and
     * updateState calls return early, but the song, control and flag calls still go through.
     */
    private boolean enabled = true;
    
    /**
     * Returns null until onCreate has set playerManager, or while it has no notification manager,
     * so every caller checks for null before using it.
     */
    final INotificationManager getService(){
        return playerManager == null ? null : playerManager.getNotificationOutput();
    }
    

    @Override
    public void onCreate() {
        logger.info("onCreate");
        playerManager = (MediaSession) serviceFactory.getService(MediaSession.class);
        EventCenter eventCenter = (EventCenter) serviceFactory.getService(EventCenter.class);
        eventCenter.addListener(EventType.ePlayerCtrl, playerListener);
        settings = (PlaySettings) serviceFactory.getService(PlaySettings.class);
        // Flag 0 carries isNotifiAudio; NotificationCenter.dispatch applies state 0 as sound on or
        // off.
        setForeground(settings.isNotifiAudio());
        // Flag 1 carries isNotifiVibrancy; NotificationCenter.dispatch applies state 1 as
        // vibration on or off.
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
     * Static so the service can build intents and read strings with it; it must be set before that
     * service's init() runs.
     */
    static Context appContext = null;
    
    @Override
    public void setContext(Context context) {
        logger.info("setContext");
        appContext = context;
    }

    @Override
    public void clear() {
        enabled  = true;
    }
    
    /**
     * A RemoteException is only printed, so a cancel that fails leaves the notifications showing
     * and the caller never knows.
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
    public void setPlaying(boolean flag) {
        if (getService() != null) {
            try {
                getService().updateNotification(
                        BooleanPayload.wrapFlag(
                                1, 
                                flag));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void setForeground(boolean flag) {
        if (getService() != null) {
            try {
                getService().updateNotification(
                        BooleanPayload.wrapFlag(
                                0, 
                                flag));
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
            getService().startNotification(TextNotificationPayload.wrapText(1, new TextNotificationPayload(isLocal, isOpen, isFavorite)));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The first call turns enabled off and cancels everything; later calls do nothing until
     * clear() turns it back on.
     */
    @Override
    public void hide() {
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
            // Sends state 3 with an empty TextNotificationPayload to the receiving service,
            // whatever this method's name suggests.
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
        // Unlike its sibling methods, this also logs the message about a missing manager when the
        // only cause is that enabled is false.
        if (!enabled || getService() == null) {
            logger.info("cancel NotificationManager == null");
            return;
        }
        // Only the type is set on the TaskInfo; it goes out with state 2.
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

}
