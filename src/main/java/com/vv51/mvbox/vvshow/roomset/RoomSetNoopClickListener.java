package com.vv51.mvbox.vvshow.roomset;

import android.view.View;

/**
 * Does nothing, so a click is consumed without any effect.
 */
class RoomSetNoopClickListener implements View.OnClickListener {

    final RoomSetActivity activity;

    RoomSetNoopClickListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Do nothing. This is an empty listener.
    }
}
