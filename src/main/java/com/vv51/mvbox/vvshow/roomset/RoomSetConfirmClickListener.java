/*
 * Click listener that passes every confirm tap straight to the activity's saveRoom, with no checks
 * of its own.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.view.View;

class RoomSetConfirmClickListener implements View.OnClickListener {

    final RoomSetActivity activity;

    RoomSetConfirmClickListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveRoom();
    }
}
