/*
 * Records the tourist switch position on the activity. Any toggle flags the form for a save check,
 * and visitorPriv becomes 1 when on and 0 when off.
 */
package com.vv51.mvbox.vvshow.roomset;

import com.vv51.mvbox.selfview.ToggleListener;

class RoomSetPrivacyListener implements ToggleListener {
    final RoomSetActivity activity;

    RoomSetPrivacyListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    /*
    Stores the visitor privilege chosen with the tourist switch.
     */
    @Override
    public void onToggle(boolean on) {
        activity.needsSaveCheck = true;

        if (on) {
            activity.visitorPriv = 1;
        } else {
            activity.visitorPriv = 0;
        }
    }
}
