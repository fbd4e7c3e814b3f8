/*
 * Click listener that opens the activity's photo dialog on every click.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.view.View;

class RoomSetLockClickListener implements View.OnClickListener {

    final RoomSetActivity activity;

    RoomSetLockClickListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoDialog();
    }
}
