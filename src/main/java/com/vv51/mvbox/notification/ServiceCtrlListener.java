/*
 * Listens for ePlayerCtrl events and only logs the pause flag from the SongParam through the
 * service's logger; other event types are ignored and no notification is changed.
 */
package com.vv51.mvbox.notification;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.controller.SongParam;

class ServiceCtrlListener implements EventListener {
    final NotificationMgrImpl.NotificationService service;

    ServiceCtrlListener(NotificationMgrImpl.NotificationService service) {
        this.service = service;
    }

    @Override
    public void onEvent(EventType id, EventData args) {
        if (id == EventType.ePlayerCtrl){
            boolean isPause = ((SongParam)args).getFlag();

            service.logger.debug("onEvent : id = ePlayerCtrl, isPuase = " + isPause);
        }
    }
}
