/*
 * Routes app-wide events to the activity. For player-control events, the SongParam flag is
 * inverted and passed to refreshState. A login success reloads the background. A network change
 * calls setNetworkState(true) only when the slot is 1, the scheduler is initialized and the state
 * isn't eDisable. Other event types are ignored.
 */
package com.vv51.mvbox.player.boxplayer;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.controller.SongParam;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;

class PlayerEventHandler implements EventListener {
    final MusicBoxPlayActivity activity;

    PlayerEventHandler(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData)
    {
        if (eventType == EventType.ePlayerCtrl) {
            SongParam param = (SongParam) eventData;
            boolean flag = param.getFlag();

            activity.log.info((new StringBuilder()).append("onEvent : id = ePlayerCtrl, isPuase = ").append(flag).toString());
            activity.refreshState(!flag);
        } else if (EventType.eNetStateChanged != eventType) {
            if (EventType.eLoginOk == eventType) {
                activity.initBackground();
            }
        } else {
            NetStateEvent netStateEvent = (NetStateEvent) eventData;
            if (1 == netStateEvent.getSlot() && activity.scheduler.isInitialized() && NetState.eDisable != netStateEvent.getCurrentState()) {
                activity.setNetworkState(true);
            }
        }
    }
}
