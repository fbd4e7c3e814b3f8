/*
 * Bridges download events to the database. SongDataServiceImpl registers it as a global listener;
 * it ignores every event type except eDownloaded and passes that event's song to refreshDb.
 */
package com.vv51.mvbox.db;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.event.ModuleEventData;
import com.vv51.mvbox.module.SongBase;

class DownloadEventListener implements EventListener {
    final SongDataServiceImpl owner;

    DownloadEventListener(SongDataServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData) {
        if (eventType == EventType.eDownloaded) {
            this.owner.logger.info("onEvent start");
            // Assumes the data of an eDownloaded event is a ModuleEventData; any other type throws
            // ClassCastException.
            SongBase model = ((ModuleEventData) eventData).getPayload();
            this.owner.refreshDb(model);
        }
    }
}
