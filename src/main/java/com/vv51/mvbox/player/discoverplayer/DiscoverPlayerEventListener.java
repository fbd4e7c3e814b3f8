package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.controller.SongParam;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;

/**
 * Updates the player on loading and network change events.
 */
class DiscoverPlayerEventListener implements EventListener{

    final DiscoverPlayerActivity activity;
    DiscoverPlayerEventListener(DiscoverPlayerActivity discoverplayeractivity) {
        super();
        activity=discoverplayeractivity;
    }

    @Override
    public void onEvent(EventType eventtype, EventData eventdata) {
        switch(eventtype) {
        case ePlayerCtrl:
            activity.playerInfoCallback.setLoading(((SongParam) eventdata).getFlag());
            break;

        case eNetStateChanged:
            NetStateEvent netstateevent = (NetStateEvent)eventdata;
            // Only net type 1 changes are handled, and only while a player exists.
            if(netstateevent.getSlot() == 1 && activity.hasPlayer())
                activity.setControlsEnabled(netstateevent.getCurrentState() != NetState.eDisable);
            break;

        default:
            break;
        }
        
    }
}
