/*
 * Opens the discover screen from the test activity on each click, using an explicit intent that
 * carries no extras or flags.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.discover.DiscoverActivity;

class DiscoverClickListener implements View.OnClickListener {
    final TestActivity activity;

    DiscoverClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DiscoverActivity.class));
    }
}
