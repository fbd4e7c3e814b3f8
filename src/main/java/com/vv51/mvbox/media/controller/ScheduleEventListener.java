/*
 * Reacts to the five events the scheduler registers for by changing the scheduler's package fields
 * directly. ePlayerSong replaces currentSong with the song in its SongParam, and eSwitchPlayer
 * releases the scheduler in any of the three known modes. A network event for slot 1 that is not
 * disabled marks the network usable again. A headset pull-out and any phone state event run the
 * togglePause pair.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.devicestate.HeadsetEvent;
import com.vv51.mvbox.devicestate.HeadsetState;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;

class ScheduleEventListener implements EventListener {
    final MusicScheudlerImpl scheduler;

    ScheduleEventListener(MusicScheudlerImpl musicScheudlerImpl) {
        scheduler = musicScheudlerImpl;
    }

    /**
     * {@inheritDoc}
     */
    public void onEvent(EventType id, EventData args) {
        scheduler.logger.debug("EventListener:onEvent, id = " + id.toString());
        if (EventType.ePlayerSong == id) {
            scheduler.currentSong = null;
            scheduler.currentSong = ((SongParam) args).getSong();

        } else if (EventType.eSwitchPlayer == id) {
            // Modes other than 1, 3 and 2, such as the initial 0 before any init, are left alone.
            if ((1 == scheduler.initMode) || (3 == scheduler.initMode)
                    || (2 == scheduler.initMode)) {
                scheduler.logger.info("onEvent id : eSwitchPlayer");
                scheduler.release();
            } else {
                scheduler.logger.info("onEvent id : eSwitchPlayer but not process");
            }

        } else if (EventType.eNetStateChanged == id) {
            NetStateEvent netStateEvent = (NetStateEvent) args;
            // Only restores networkOk; the scheduler's state 6 is what clears it.
            if ((1 == netStateEvent.getSlot()) && (NetState.eDisable != netStateEvent.getCurrentState())) {
                // Update the network state
                MusicScheudlerImpl.networkOk = true;
            }
        } else if (EventType.eHeadsetCHanged == id) {
            HeadsetEvent evt = (HeadsetEvent) args;
            if (HeadsetState.ePullOut == evt.getState()) {
                // headset removed, pause the player

                if (scheduler.togglePause()) {
                    scheduler.togglePause();
                }
            }
        } else if (EventType.ePhoneState == id) {
            // Any phone state event, whatever its data, gets the same pair as a headset pull-out:
            // a second toggle follows only when the first returns true.
            if (scheduler.togglePause()) {
                scheduler.togglePause();
            }
        }
    }
}
