/*
 * Maps the mic permission radio buttons to activity.micPriv: the manager button gives 1, and the
 * everybody button or any other id gives 0. Every change flags the form for a save check.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.widget.RadioGroup;

class RoomSetMicListener implements RadioGroup.OnCheckedChangeListener {

    final RoomSetActivity activity;

    RoomSetMicListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.needsSaveCheck = true;
        if (checkedId == activity.everybodyRadio.getId()) {
            activity.micPriv = 0;
        } else if (checkedId == activity.managerRadio.getId()) {
            activity.micPriv = 1;
        } else {
            activity.micPriv = 0;
        }
    }
}
