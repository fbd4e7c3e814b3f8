/*
 * Opens the library screen on click with two extras: tag set to 1003, and a title read from the
 * app's downloaded string resource when the click happens.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.my.recentlymusic.VVLibraryActivity;

import net.m618070.k70e43.R;

class LibraryClickListener implements View.OnClickListener {
    final TestActivity activity;

    LibraryClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, VVLibraryActivity.class)
                .putExtra("tag", 1003)
                .putExtra("title", activity.getString(R.string.downloaded)));
    }
}
