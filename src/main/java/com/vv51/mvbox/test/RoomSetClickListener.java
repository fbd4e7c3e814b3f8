/*
 * Opens the room settings screen from the test activity on each click, using an explicit intent
 * that carries no extras or flags.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.vvshow.roomset.RoomSetActivity;

class RoomSetClickListener implements View.OnClickListener {
    final TestActivity activity;

    RoomSetClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RoomSetActivity.class));
    }
}
