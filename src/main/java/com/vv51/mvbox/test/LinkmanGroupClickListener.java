/*
 * Opens the linkman group screen from the test activity on each click, using an explicit intent
 * that carries no extras or flags.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.society.linkman.LinkmanGroupActivity;

class LinkmanGroupClickListener implements View.OnClickListener {
    final TestActivity activity;

    LinkmanGroupClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LinkmanGroupActivity.class));
    }
}
