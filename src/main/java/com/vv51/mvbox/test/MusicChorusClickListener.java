/*
 * Opens the music chorus entry screen from the test activity on each click, using an explicit
 * intent that carries no extras or flags.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.musicbox.chorus.MusicChorusEnterActivity;

class MusicChorusClickListener implements View.OnClickListener {
    final TestActivity activity;

    MusicChorusClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MusicChorusEnterActivity.class));
    }
}
