/*
 * Carries an integer index as EventData for the event system.
 */
package com.vv51.mvbox.media.player;

import com.vv51.mvbox.event.EventData;

public class PlayerEventHolder extends EventData {

    private int index;

    public PlayerEventHolder(int index) {
        this.index = index;
    }

}
