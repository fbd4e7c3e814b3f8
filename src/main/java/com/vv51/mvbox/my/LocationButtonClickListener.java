/*
 * Turns the location screen's cancel and confirm taps into messages 2 and 1 on the activity's
 * handler, where LocationHandler closes the screen or returns the selection.
 */
package com.vv51.mvbox.my;

import android.view.View;

import net.m618070.k70e43.R;

class LocationButtonClickListener implements View.OnClickListener {
    final LocationActivity activity;

    LocationButtonClickListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_set_location_cancel:
                // sendEmptyMessage queues the action, so it runs on a later turn of the message
                // loop, not inside the click.
                this.activity.handler.sendEmptyMessage(2);
                return;
            case R.id.my_set_location_confirm:
                this.activity.handler.sendEmptyMessage(1);
                return;
            default:
                return;
        }
    }
}
