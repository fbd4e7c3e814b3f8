/*
 * Routes player events to the activity. ePlayerCtrl refreshes the player controls and
 * ePlayerStatus refreshes the status with argument false. Other event types are ignored, and the
 * event data is not read.
 */
package com.vv51.mvbox;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class BaseActivityEventListener implements EventListener {
    final BaseFragmentActivity activity;

    BaseActivityEventListener(BaseFragmentActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public void onEvent(EventType type, EventData data) {
        if (type == EventType.ePlayerCtrl) {
            this.activity.updatePlayerControl();
        } else if (type == EventType.ePlayerStatus) {
            this.activity.updatePlayerStatus(false);
        }
    }
}
