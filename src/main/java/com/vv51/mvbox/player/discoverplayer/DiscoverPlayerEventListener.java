/*
 * Reacts to app events for a DiscoverPlayerActivity: player control events set its loading
 * indicator, and network changes on slot 1 enable or disable its controls while a player exists.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.controller.SongParam;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;

class DiscoverPlayerEventListener implements EventListener{

    final DiscoverPlayerActivity activity;
    DiscoverPlayerEventListener(DiscoverPlayerActivity discoverPlayerActivity) {
        super();
        activity=discoverPlayerActivity;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData) {
        switch(eventType) {
        case ePlayerCtrl:
            // Assumes ePlayerCtrl data is a SongParam; any other type throws ClassCastException
            // here.
            activity.playerInfoCallback.setLoading(((SongParam) eventData).getFlag());
            break;

        case eNetStateChanged:
            NetStateEvent netStateEvent = (NetStateEvent)eventData;
            // Other slots, or no player yet, leave the controls as they are; any state but
            // eDisable enables them.
            if(netStateEvent.getSlot() == 1 && activity.hasPlayer())
                activity.setControlsEnabled(netStateEvent.getCurrentState() != NetState.eDisable);
            break;

        default:
            break;
        }
        
    }
}
