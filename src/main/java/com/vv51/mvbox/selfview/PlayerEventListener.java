/*
 * Drives the FindPlayerItemView animation from player-control events: a SongParam whose flag is
 * true stops it, and any other starts it.
 */
package com.vv51.mvbox.selfview;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.controller.SongParam;

class PlayerEventListener implements EventListener {
    final FindPlayerItemView view;

    PlayerEventListener(FindPlayerItemView view) {
        this.view = view;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData) {
        // Every event must carry a SongParam, or this cast throws.
        SongParam param = (SongParam) eventData;
        if (param.getFlag()) {
            view.stopAnimation();
            return;
        }
        view.startAnimation();
    }
}
