/*
 * Listens for ePlayerCtrl events, reads the pause flag from the SongParam the event carries, and
 * sends it across the IPC interface by wrapping a TextNotificationPayload with code 2. Other event
 * types are ignored, and nothing is sent while the manager has no service connection.
 */
package com.vv51.mvbox.notification;

import android.os.RemoteException;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.controller.SongParam;
import com.vv51.mvbox.notification.module.TextNotificationPayload;

/**
 * Forwards the player's pause state to the notification service.
 */
class PlayerCtrlListener implements EventListener{
    final NotificationMgrImpl manager;

    PlayerCtrlListener(NotificationMgrImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(EventType id, EventData args) {
        if (id == EventType.ePlayerCtrl){
            boolean isPause = ((SongParam)args).getFlag();

            manager.logger.debug("onEvent : id = ePlayerCtrl, isPuase = " + isPause);

            if (manager.getService() != null){
                try {
                    manager.getService().startNotification(TextNotificationPayload.wrapText(2
                            , new TextNotificationPayload(false, false, isPause)));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
