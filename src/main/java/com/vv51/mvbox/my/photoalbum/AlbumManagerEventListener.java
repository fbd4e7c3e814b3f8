/*
 * Listens for app events and, when an album-delete update arrives, asks the album manager to
 * reload its album list; every other event type is ignored.
 */
package com.vv51.mvbox.my.photoalbum;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class AlbumManagerEventListener implements EventListener {

    final AlbumManagerActivity activity;

    AlbumManagerEventListener(AlbumManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData) {

        if (eventType == EventType.eUpdatePhotoAlbumDelete) {
            activity.refreshAlbumList();
        }
    }
}
